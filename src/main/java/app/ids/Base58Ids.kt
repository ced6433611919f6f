package app.ids

import app.core2.Base58Uuid
import java.util.UUID

fun String.parseBase58Uuid(): UUID = Base58Uuid.decode(this)
