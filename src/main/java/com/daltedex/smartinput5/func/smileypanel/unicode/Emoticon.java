/*
 * Holds a fixed table of text emoticons, where each enum constant pairs a literal string with a
 * small integer unit count. A static map, built once when the class initializes, indexes every
 * constant by its constant name, so a tag such as "key_happy_0" leads back to its constant.
 * Callers read the text through getUnicodeString and the count through getUnitCount, and neither
 * value changes after construction. Lookup by tag has to be called on an existing constant,
 * because getUnicodeByTag is an instance method.
 */
package com.daltedex.smartinput5.func.smileypanel.unicode;

import java.util.HashMap;

/**
 * Constants are created in declaration order, and values() returns them in that order. Every
 * constant here declares a unit count from 1 to 4. Renaming a constant changes the tag that
 * resolves to it, because the lookup key is the constant name and not the emoticon text.
 */
public enum Emoticon implements UnicodeSymbol {
	key_art_0("☜☆☞", 2),
	key_art_1("⌐╦╦═─", 2),
	key_art_2("▄︻̷̿┻̿═━一", 2),
	key_art_3("o==[]::::::::::::::::>", 2),
	key_art_6("\\(-ㅂ-)/ ♥ ♥ ♥", 4),
	key_art_7("┬─┬ノ( º _ ºノ) ", 4),
	key_art_9("（╯°□°）╯︵(\\ .o.)\\", 4),
	key_art_10("(╯°□°）╯︵ ┻━┻", 4),
	key_art_11("/(ò.ó)┛彡┻━┻", 4),
	key_art_12("┻━┻ ︵ヽ(`Д´)ﾉ︵ ┻━┻", 4),
	key_art_15("()", 4),
	/**
	 * This entry is written entirely with Unicode escapes, which Java turns into characters before
	 * compiling, so the stored string holds the characters and not the escape text.
	 */
	key_art_16("\u25cc\u2445\u20dd\u25cf\u2661\u22c6\u2661LOVE\u2661\u22c6\u2661\u25cf\u2445\u25cc", 4),
	key_art_17("Σ>―(〃°ω°〃)♡→", 4),
	key_art_18("♪ ♬ ヾ(´︶`♡)ﾉ ♬ ♪", 4),
	key_art_19("⁄(⁄ ⁄•⁄ω⁄•⁄ ⁄)⁄", 4),
	key_art_20("♪☆＼(^０^＼) ♪(／^-^)／☆", 4),
	key_art_21("♪＼(*＾▽＾*)／＼(*＾▽＾*)／", 4),
	key_art_25("\u2661\u20db\u25df( \u02ca\u0331\u02c2\u02c3\u02cb\u0331 )\u25de\u2e1c\u208d\u2006\u02cd\u0301\u02f1\u02f2\u02cd\u0300\u2006\u208e\u2e1d\u25df( \u02ca\u0331\u02c2\u02c3\u02cb\u0331 )\u25de\u2661\u20db",
			4),
	// 快乐
	key_happy_0("^.^", 1),
	key_happy_1("^_^", 1),
	key_happy_2(">_<", 1),
	key_happy_3("^o^", 1),
	key_happy_4("^ω^", 1),
	key_happy_5("~_~", 1),
	key_happy_6("≥3≤", 1),
	key_happy_7("≧ω≦", 2),
	key_happy_8("≧∇≦", 2),
	key_happy_9("ʕ•ε•ʔ", 2),
	key_happy_10("ฅ'ω'ฅ", 2),
	key_happy_12("(~_^)", 2),
	key_happy_13("(•ω•)", 2),
	key_happy_16("(⌒o⌒)", 2),
	key_happy_17("(｡･ω･｡)", 2),
	key_happy_18("(ˉ(∞)ˉ)", 2),
	key_happy_20("(○ﾟεﾟ○)", 2),
	key_happy_24("≡^ˇ^≡", 2),
	key_happy_25("(≧∇≦)", 2),
	key_happy_29("(´ε`)", 2),
	key_happy_30("(σ≧▽≦)σ", 2),
	key_happy_31("Ｏ(≧▽≦)Ｏ", 2),
	key_happy_32("ヾ(≧▽≦*)o", 2),
	key_happy_33("~\\(≧▽≦)/~", 2),
	key_happy_34("\\( ö )/", 2),
	key_happy_35("↖(^ω^)↗", 2),
	key_happy_36("`(*∩_∩*)′", 2),
	key_happy_37("ノ(・ω・)ノ", 2),
	key_happy_38("ヘ(^_^)ヘ", 2),
	key_happy_39("(´⊙ω⊙`)", 2),
	key_happy_40("（＾ω＾）", 2),
	key_happy_41("o(〃＾▽＾〃)o", 3),
	key_happy_42("＼（○＾ω＾○）／", 4),
	key_happy_43("(◐∇◐*)", 3),
	key_happy_46("v(=∩_∩=)ﾌ", 3),
	key_happy_47("╰(*´︶`*)╯", 3),
	key_happy_48("(っ´▽`)っ", 3),
	key_happy_49("ﾍ(￣▽￣*)ﾉ", 3),
	key_happy_50("＼(￣▽￣;)／", 3),
	key_happy_51("ヽ（´∀｀）ノ", 3),
	key_happy_52("ヾ(〃^∇^)ﾉ", 3),
	key_happy_53("( ^▽^)σ)~O~)", 3),
	key_happy_54("٩(๑~▽~๑)۶", 3),
	key_happy_55("ヾ(¯∇￣๑)", 3),
	key_happy_56("(*'▽'*)♪", 3),
	key_happy_57("d=(´▽｀)=b", 3),
	key_happy_58("ฅ(๑*▽*๑)ฅ!!", 3),
	key_happy_60("٩(●˙—˙●)۶", 3),
	key_happy_61("(๑•́ ₃ •̀๑)", 3),
	key_happy_62("( • ̀ω•́  )", 3),
	key_happy_63("(p＾ｪ＾q)", 3),
	key_happy_64("(●￣(工)￣●)", 3),
	key_happy_65("⊂(￣(ｴ)￣)⊃", 3),
	key_horizontal_0(":-)", 1),
	key_horizontal_1(":-(", 1),
	key_horizontal_3(":-D", 1),
	key_horizontal_4(":-P", 1),
	key_horizontal_5(";-)", 1),
	key_horizontal_6("=-O", 1),
	key_horizontal_10(":-*", 1),
	key_horizontal_11(":O", 1),
	key_horizontal_12("B-)", 1),
	key_horizontal_14(":-$", 1),
	key_horizontal_15(":-!", 1),
	/**
	 * In a Java literal a doubled backslash is one character, so this string is the three
	 * characters colon, hyphen, backslash.
	 */
	key_horizontal_16(":-\\", 1),
	key_horizontal_17(":'(", 1),
	key_horizontal_18("-)", 1),
	key_horizontal_19(":-C", 1),
	key_horizontal_20("=)", 1),
	key_horizontal_21(":)", 1),
	key_horizontal_22("(:", 1),
	key_horizontal_23(";)", 1),
	key_horizontal_24(":))", 1),
	key_horizontal_25(":^)", 1),
	key_horizontal_26("3:)", 1),
	key_horizontal_27("8-)", 1),
	key_horizontal_28("Σ=)", 1),
	key_horizontal_29("}:)", 1),
	key_horizontal_30("}:-)", 1),
	key_horizontal_31("}:=)", 1),
	key_horizontal_32(":-.)", 1),
	key_horizontal_33("|:-)", 1),
	/**
	 * The escaped quote stores a real double quote, so the text is colon, quote, closing
	 * parenthesis.
	 */
	key_horizontal_34(":\")", 1),
	key_horizontal_35("@-)", 1),
	key_horizontal_36("0:-)", 1),
	key_horizontal_37(":->", 1),
	key_horizontal_38(";->", 1),
	key_horizontal_39(">-(", 1),
	key_horizontal_40("X(", 1),
	key_horizontal_41("X-(", 1),
	key_horizontal_42(":0", 1),
	key_horizontal_43("8D", 1),
	key_horizontal_44("XD", 1),
	key_horizontal_45("D<", 1),
	key_horizontal_46("O:D", 1),
	key_horizontal_47(":-0", 1),
	key_horizontal_48(";-O", 1),
	key_horizontal_49(":-B", 1),
	key_horizontal_50(":-J", 1),
	key_horizontal_51(":-&", 1),
	key_horizontal_52(":-9", 1),
	key_horizontal_53(":-”", 1),
	key_horizontal_54(":)X", 1),
	key_horizontal_55(":-@", 1),
	key_horizontal_56(":-S", 1),
	key_horizontal_57(":-}", 1),
	key_horizontal_58(":7/", 1),
	/**
	 * The four backslashes in source become two in the stored string, so this entry is colon,
	 * hyphen and two backslashes, one more than key_horizontal_16.
	 */
	key_horizontal_59(":-\\\\", 1),
	key_horizontal_60(":-/", 1),
	key_horizontal_61(":-|", 1),
	key_horizontal_62(":-||", 1),
	key_horizontal_63(":-I", 1),
	key_horizontal_64(":-]", 1),
	key_horizontal_65("@};—", 1),
	key_horizontal_66("@>–;–", 2),
	key_horizontal_67(":-)~~~", 2),
	key_horizontal_68("@~)~~~~", 2),
	key_horizontal_69(":-)~~(-:", 2),
	key_horizontal_70("_(:з」∠)_", 2),
	// 爱
	key_love_0("♡", 1),
	key_love_1("♥", 1),
	key_love_2("~♥~", 1),
	key_love_4("(￣3￣)", 2),
	key_love_5("(･´з`･)", 2),
	key_love_6("(●´з`)♡", 2),
	key_love_7("(´∀｀)♡", 2),
	key_love_8("(´ε｀ )♡", 2),
	key_love_9("(づ￣ ³￣)づ", 2),
	key_love_10("(｡’▽’｡)♡", 2),
	key_love_11("♡(∩o∩)♡", 2),
	key_love_12("(♥ω♥*)", 2),
	key_love_16("(♥ω♥ ) ~♪", 2),
	key_love_17("(灬♥ω♥灬)", 3),
	key_love_18("(๑・ω-)～♥”", 3),
	key_love_19("L(*OεV*)E", 3),
	key_love_20("(｡･ω･｡)ﾉ♡", 3),
	key_love_21("～(^з^)-♡", 3),
	key_love_23("（●´∀｀）ノ♡", 3),
	key_love_24("(´ ▽｀).。ｏ♡", 3),
	key_love_27("(♡˙︶˙♡)", 3),
	key_love_28("♡(`ω`)♡", 3),
	key_love_29("(๑♡∀♡๑)", 3),
	key_love_31("( ˘ ³˘)♥", 3),
	key_love_32("(๑ơ ₃ ơ)♥", 3),
	key_love_33("٩(๛ ˘ ³˘)۶♥", 3),
	key_love_34("(ﾉ*>∀<)ﾉ♡", 3),
	key_love_35("（*＾3＾）/～♡", 3),
	// 悲伤
	key_negative_0("T_T", 1),
	key_negative_1("π_π", 1),
	key_negative_2("〒_〒", 1),
	key_negative_3("≥﹏≤", 1),
	key_negative_4("‘︿’", 1),
	key_negative_5("╯﹏╰", 2),
	key_negative_6("￣へ￣", 2),
	key_negative_7("●︿●", 2),
	key_negative_11("╭∩╮", 2),
	key_negative_12("(╯_╰)", 2),
	key_negative_13("︶︿︶", 2),
	key_negative_14("(+_+)", 2),
	key_negative_15("(/ω＼)", 2),
	key_negative_16("(╥_╥)", 2),
	key_negative_17("(╥﹏╥)", 2),
	key_negative_20("( TДT)", 2),
	key_negative_21("(ㄒoㄒ)", 2),
	key_negative_22("(｡-_-｡)", 2),
	key_negative_23("(╯︵╰,)", 2),
	key_negative_24("(︶︹︺)", 2),
	key_negative_25("(｡•́︿•̀｡)", 2),
	key_negative_27("(∩︵∩)", 2),
	key_negative_30("흫_흫", 2),
	key_negative_33("(✖╭╮✖)", 2),
	key_negative_34("(✖﹏✖)", 2),
	key_negative_37("(๏_๏)", 2),
	key_negative_38("๏╭╮๏", 2),
	key_negative_46("凸(-_-)凸", 2),
	key_negative_47("╭∩╮(-_-)╭∩╮", 4),
	key_negative_48("┌∩┐(◣_◢)┌∩┐", 4),
	key_negative_49("╭∩╮（︶︿︶）╭∩╮", 4),
	key_negative_50("Σ(っﾟДﾟ；)っ", 3),
	key_negative_51("(๑-﹏-๑)", 3),
	key_negative_52("o(╥﹏╥)o", 3),
	key_negative_53("(╥╯﹏╰╥)ง", 3),
	key_negative_54("っ╥╯﹏╰╥c", 3),
	key_negative_55(":;(∩´﹏`∩);:", 3),
	// 疑惑、无奈
	key_wired_0("←_←", 1),
	key_wired_1("→_→", 1),
	key_wired_2("v_v", 1),
	key_wired_3("'Ω'", 1),
	key_wired_4("°Д°", 1),
	key_wired_5("@_@", 1),
	key_wired_6("$_$", 1),
	key_wired_7("๏_๏", 1),
	key_wired_8("⊙_⊙", 1),
	key_wired_10("(｡ŏ_ŏ)", 1),
	key_wired_11("๏︿๏", 1),
	key_wired_12("●_●", 1),
	key_wired_14("◐.̃◐", 1),
	key_wired_17("-_-+", 1),
	key_wired_18("-_-#", 1),
	key_wired_19("-_-||", 1),
	key_wired_20("(¬_¬)", 1),
	key_wired_21("(╯3╰)", 2),
	key_wired_22("‹•.•›", 2),
	key_wired_24("(*´∇｀*)", 2),
	key_wired_26("(￣.￣)", 2),
	key_wired_27("(￣へ￣)", 2),
	key_wired_28("＜（－︿－）＞", 2),
	key_wired_29("(＊￣︶￣＊)", 2),
	key_wired_30("╮(╯▽╰)╭", 2),
	key_wired_31("┐(´д｀)┌", 2),
	key_wired_32("ヽ(｀⌒´)ノ", 2),
	key_wired_33("¯\\_(ツ)_/¯", 2),
	key_wired_34("¯\\(°_o)/¯", 2),
	key_wired_35("(๑¯ω¯๑)", 2),
	key_wired_36("(ノﾟДﾟ)", 2),
	key_wired_37("Σ (ﾟДﾟ;)", 2),
	key_wired_38("Σ( ° △ °)", 2),
	key_wired_39("∑(￣□￣;)", 2),
	key_wired_40("( ºÄº )", 2),
	key_wired_41("Σ( ° △ °|||)", 2),
	key_wired_42("Σ(⊙▽⊙\")", 2),
	key_wired_43("Σ(O_O；)", 2),
	key_wired_44("（¯口¯）", 2),
	key_wired_46("（⊙.⊙）", 2),
	key_wired_47("Ó( ° △ °|||)", 2),
	key_wired_48("(°ﾛ°٥)", 2),
	key_wired_49("(|||ﾟдﾟ)", 2),
	key_wired_50("Σ(っ°Д °; )っ", 2),
	key_wired_52("(｡ì _ í｡)", 2),
	key_wired_53("(︺︹︺)", 2),
	key_wired_54("(=ﾟДﾟ=)", 2),
	key_wired_55("(*>.<*)", 2),
	key_wired_56("=￣ω￣=", 2),
	key_wired_58("\\˚ㄥ˚\\", 2),
	key_wired_59("〣( ºΔº )〣", 2);


	/**
	 * This map is declared after the constants, and an enum constructor cannot read a non-constant
	 * static field, so the map is filled in the static block below. By then every constant already
	 * exists.
	 */
	private static HashMap<String, Emoticon> LOOKUP = new HashMap<String, Emoticon>();

	//加载所有的Emoji Tag为字符串
	static {
		// The static block runs after all constants are constructed and after LOOKUP is
		// initialized, because both come earlier in the text. Every constant therefore gets
		// registered.
		for (Emoticon emoticon : Emoticon.values()) {
			// toString is not overridden, so it returns the constant name: key_happy_1 is stored
			// under "key_happy_1", not under "^_^". Enum names are unique, so no entry overwrites
			// another, even where two emoticons have similar text.
			LOOKUP.put(emoticon.toString(), emoticon);
		}
	}

	/**
	 * The literal emoticon text exactly as given in the constant's declaration.
	 */
	private final String unicode;
	/**
	 * Taken from the declaration and never recomputed. It is not derived from the length of the
	 * text: "^.^" and ":-)~~(-:" declare 1 and 2.
	 */
	private final int unitCount;

	/**
	 * Enum constructors are implicitly private and run once per constant during class
	 * initialization, so both fields are fixed from then on.
	 */
	private Emoticon(String unicode, int unitCount) {
		this.unicode = unicode;
		this.unitCount = unitCount;
	}

    /**
     * Returns the count declared with the constant, for example 4 for key_art_10 and 1 for
     * key_horizontal_0.
     */
    public int getUnitCount() {
        return unitCount;
    }

    @Override
    public String getUnicodeString() {
        // Returns the stored text with no copying or formatting.
        return unicode;
    }

	/**
	 * Looks up a constant by name, so getUnicodeByTag("key_love_0") returns key_love_0. Passing
	 * the emoticon text itself, such as ":-)", matches nothing, and any unknown tag gives null
	 * from the HashMap. A null tag also gives null, because HashMap accepts null keys and none is
	 * stored. Because the result does not depend on which constant the method is called on, any
	 * constant can serve as the receiver.
	 */
	public UnicodeSymbol getUnicodeByTag(String tag) {
		return LOOKUP.get(tag);
	}

}
