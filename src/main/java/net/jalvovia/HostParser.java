package net.jalvovia;

import com.google.android.gms.internal.ads.u13df;

import java.util.LinkedHashMap;

public final class HostParser {
	public static final parser.Provider PARSED_HOST;

	// Four dot-separated runs, or a bracketed run of hex characters and colons.
	static {
		grammar.DigitGrammar first = new grammar.DigitGrammar();
		grammar.SequenceGrammar firstPart = u13df.㨆(new grammar.AtLeastOneGrammar(first), new grammar.StringGrammar("."));

		grammar.DigitGrammar second = new grammar.DigitGrammar();
		grammar.SequenceGrammar secondPart = u13df.㨆(u13df.㨆(firstPart, new grammar.AtLeastOneGrammar(second)), new grammar.StringGrammar("."));

		grammar.DigitGrammar third = new grammar.DigitGrammar();
		grammar.SequenceGrammar thirdPart = u13df.㨆(u13df.㨆(secondPart, new grammar.AtLeastOneGrammar(third)), new grammar.StringGrammar("."));

		grammar.DigitGrammar fourth = new grammar.DigitGrammar();
		grammar.SequenceGrammar dotted = u13df.㨆(thirdPart, new grammar.AtLeastOneGrammar(fourth));

		// Hex class is digits, A-F, a-f and ':'; for example, [::1] and [fe80::1] both match.
		grammar.OrGrammar hexChar = u13df.ᙢ(u13df.ᙢ(u13df.ᙢ(new grammar.DigitGrammar(), new grammar.RangeGrammar('A', 'F')),
				new grammar.RangeGrammar('a', 'f')), new grammar.StringGrammar(":"));
		grammar.AtLeastOneGrammar hexRun = new grammar.AtLeastOneGrammar(hexChar);
		// The dotted form is the first alternative, the bracketed form the second.
		grammar.OrGrammar host = u13df.ᙢ(dotted,
				u13df.㨆(u13df.㨆(new grammar.StringGrammar("["), hexRun), new grammar.StringGrammar("]")));
		// Filled by the call below; the same map is then handed to the provider.
		LinkedHashMap groups = new LinkedHashMap<>();
		String expression = (String) io.ktor.network.util.u1662_2.ᙢ(host, groups, 0, 6).Ҡ;
		PARSED_HOST = new parser.Provider(new pattern.ValueWrapper(expression), groups);
	}
}
