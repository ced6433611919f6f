/*
 * Each invoke builds a new u30bd.u1662_2 from three fields of the shared AppGlobals.clientConfig,
 * read at call time.
 */
package app.daldator;

import app.decode2.AppGlobals;

import kotlin.jvm.functions.Function0;

public final class CallFactory implements Function0 { public CallFactory() {}

   @Override public final Object invoke() { u30bd.u42d_2 config = AppGlobals.clientConfig; return new u30bd.u1662_2(config.Э, config.Ѓ, config.Ҡ); }
}
