/*
 * Reads socket tables in the /proc/net text format into typed entries. parseProcNetFile scans the
 * file line by line, skips the header row and rows that are too short, and splits each remaining
 * row on whitespace. parseHexAddress turns the address part of column 1 into an InetAddress. The
 * port is read from the same column as hex, while state is kept as the raw column text.
 */
package util2

import app.decode2.AppLog
import java.io.File
import java.net.InetAddress
import java.util.Scanner

object ProcNetParser {

    data class ParsedProcEntry(
        val localAddress: InetAddress,
        val port: Int,
        val state: String,
        val uid: Int
    )

    /** Decodes a hex address column from /proc/net, reversing the byte order of each 32-bit word. */
    @OptIn(ExperimentalStdlibApi::class)
    fun parseHexAddress(hex: String): InetAddress {
        val length = hex.length
        if (length != 8 && length != 32) {
            // Only 8 hex digits (IPv4) or 32 (IPv6) are accepted. Any other length throws with the
            // length as the message.
            throw IllegalArgumentException(length.toString())
        }
        /**
         * Index i - i%4 + 3 - i%4 reverses each 4-byte group, so "0100007F" becomes bytes 7F 00 00
         * 01, which is 127.0.0.1.
         */
        return InetAddress.getByAddress(hex.hexToByteArray().let { b -> ByteArray(b.size) { i -> b[i - i % 4 + 3 - i % 4] } })
    }

    fun parseProcNetFile(path: String): ArrayList<ParsedProcEntry> {
        val entries = ArrayList<ParsedProcEntry>()
        Scanner(File(path)).use { scanner ->
            while (scanner.hasNextLine()) {
                val line = scanner.nextLine().trim()
                // Skip the header row
                if (line.startsWith("sl")) {
                    continue
                }
                val columns = line.split("\\s+".toRegex()).dropLastWhile { it.isEmpty() }
                // Short rows are logged and skipped instead of ending the parse.
                if (columns.size < 12) {
                    AppLog.info("$path should have at least 12 columns of output $columns")
                    continue
                }
                val state = columns[3]
                // The uid column is parsed as decimal, unlike the hex port.
                val uid = columns[7].toInt()
                val address = parseHexAddress(columns[1].split(":")[0])
                // The port after the colon is hex, so "0100007F:1F90" gives port 8080.
                val port = columns[1].split(":")[1].toInt(16)
                entries.add(ParsedProcEntry(address, port, state, uid))
            }
        }
        return entries
    }
}
