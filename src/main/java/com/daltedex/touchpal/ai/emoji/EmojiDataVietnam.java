/*
 * Holds a fixed table that maps short lowercase keywords, mostly Vietnamese with a few English
 * ones, to emoji strings. The table is an enum with one constant per entry, and each constant
 * stores a key, a primary array of emoji strings and a second array named nougatValues. Nothing in
 * the table changes after class loading, and callers read entries only through the three getters.
 * The constants are numbered 0 to 177 in declaration order, which gives 178 entries, and values()
 * returns them in that same order.
 */
package com.daltedex.touchpal.ai.emoji;

/**
 * Each constant's suffix number matches its ordinal, so EMOJI_VIETNAM_0 has ordinal 0 and
 * EMOJI_VIETNAM_177 has ordinal 177. Inserting a constant anywhere but the end shifts the ordinals
 * of every constant after it, while the names stay the same.
 */
public enum  EmojiDataVietnam {

    /**
     * Every entry has the same shape: a lowercase key, a values array with exactly one string, and
     * an empty nougatValues array. A new entry should keep that shape so that callers reading
     * index 0 of getValues() still find an element.
     */
    EMOJI_VIETNAM_0("trường", new String[]{"\uD83C\uDFEB"},new String[0]),
    EMOJI_VIETNAM_1("bánh", new String[]{"\uD83C\uDF82"},new String[0]),
    EMOJI_VIETNAM_2("cam", new String[]{"\uD83C\uDF4A"},new String[0]),
    EMOJI_VIETNAM_3("gà", new String[]{"\uD83D\uDC14"},new String[0]),
    EMOJI_VIETNAM_4("bóng", new String[]{"\uD83C\uDF88"},new String[0]),
    EMOJI_VIETNAM_5("ếch", new String[]{"\uD83D\uDC38"},new String[0]),
    EMOJI_VIETNAM_6("ngon", new String[]{"\uD83D\uDE0B"},new String[0]),
    /**
     * Some emoji here are written as literal characters rather than escapes, and the keys contain
     * Vietnamese diacritics. The source must therefore be compiled with an encoding that reads
     * them correctly, or these keys and values will not match what the user types.
     */
    EMOJI_VIETNAM_7("xăng", new String[]{"⛽"},new String[0]),
    EMOJI_VIETNAM_8("mắt", new String[]{"\uD83D\uDC40"},new String[0]),
    EMOJI_VIETNAM_9("bơi", new String[]{"\uD83C\uDFCA"},new String[0]),
    EMOJI_VIETNAM_10("trại", new String[]{"⛺"},new String[0]),
    EMOJI_VIETNAM_11("dê", new String[]{"\uD83D\uDC10"},new String[0]),
    /**
     * This value is the same literal character as the one under key "ô", so two different keys
     * lead to one emoji. The same pattern occurs several times in the table.
     */
    EMOJI_VIETNAM_12("lo", new String[]{"\uD83D\uDE1F"},new String[0]),
    EMOJI_VIETNAM_13("đêm", new String[]{"\uD83C\uDF03"},new String[0]),
    EMOJI_VIETNAM_14("điên", new String[]{"\uD83D\uDE21"},new String[0]),
    EMOJI_VIETNAM_15("đuốc", new String[]{"\uD83D\uDD26"},new String[0]),
    EMOJI_VIETNAM_16("chó", new String[]{"\uD83D\uDC36"},new String[0]),
    /**
     * The keys "dạo" and "dao" differ only by a diacritic and are distinct strings, so an exact
     * string comparison keeps them apart. The value here is the same escape sequence as the one
     * under key "đi".
     */
    EMOJI_VIETNAM_17("cúp", new String[]{"\uD83C\uDFC6"},new String[0]),
    EMOJI_VIETNAM_18("mưa", new String[]{"☔"},new String[0]),
    EMOJI_VIETNAM_19("rồng", new String[]{"\uD83D\uDC09"},new String[0]),
    EMOJI_VIETNAM_20("trà", new String[]{"\uD83C\uDF75"},new String[0]),
    EMOJI_VIETNAM_21("mở", new String[]{"\uD83D\uDD13"},new String[0]),
    EMOJI_VIETNAM_22("vỗ", new String[]{"\uD83D\uDC4F"},new String[0]),
    /**
     * This value is the same escape sequence as the one under key "phải", so both keys yield the
     * same emoji.
     */
    EMOJI_VIETNAM_23("dạo", new String[]{"\uD83D\uDEB6"},new String[0]),
    EMOJI_VIETNAM_24("dao", new String[]{"\uD83D\uDD2A"},new String[0]),
    EMOJI_VIETNAM_25("bia", new String[]{"\uD83C\uDF7B"},new String[0]),
    EMOJI_VIETNAM_26("đài", new String[]{"\uD83D\uDCFB"},new String[0]),
    EMOJI_VIETNAM_27("dứa", new String[]{"\uD83C\uDF4D"},new String[0]),
    EMOJI_VIETNAM_28("nấm", new String[]{"\uD83C\uDF44"},new String[0]),
    EMOJI_VIETNAM_29("chỉ", new String[]{"\uD83D\uDC49"},new String[0]),
    EMOJI_VIETNAM_30("mũi", new String[]{"\uD83D\uDC43"},new String[0]),
    EMOJI_VIETNAM_31("thuyền", new String[]{"⛵"},new String[0]),
    EMOJI_VIETNAM_32("ông", new String[]{"\uD83D\uDC74"},new String[0]),
    EMOJI_VIETNAM_33("sách", new String[]{"\uD83D\uDCD6"},new String[0]),
    EMOJI_VIETNAM_34("trai", new String[]{"\u200D\uD83D\uDC66\u200D"},new String[0]),
    EMOJI_VIETNAM_35("tiêm", new String[]{"\uD83D\uDC89"},new String[0]),
    /**
     * Not every key is Vietnamese: "christmas", "zzz", "ok", "atm", "rowboat", "helicopter",
     * "shuttle" and the t-shirt spellings sit in the same table and are matched the same way as
     * the others.
     */
    EMOJI_VIETNAM_36("christmas", new String[]{"\uD83C\uDF84"},new String[0]),
    EMOJI_VIETNAM_37("tắm", new String[]{"\uD83D\uDEC0"},new String[0]),
    EMOJI_VIETNAM_38("ghim", new String[]{"\uD83D\uDCCE"},new String[0]),
    EMOJI_VIETNAM_39("nhảy", new String[]{"\uD83D\uDC83"},new String[0]),
    EMOJI_VIETNAM_40("khóc", new String[]{"\uD83D\uDE22"},new String[0]),
    EMOJI_VIETNAM_41("sương", new String[]{"\uD83C\uDF01"},new String[0]),
    EMOJI_VIETNAM_42("chữ", new String[]{"\uD83D\uDD24"},new String[0]),
    EMOJI_VIETNAM_43("trừ", new String[]{"➖"},new String[0]),
    EMOJI_VIETNAM_44("bọ", new String[]{"\uD83D\uDC1E"},new String[0]),
    EMOJI_VIETNAM_45("môi", new String[]{"\u200D\uD83D\uDC8B\u200D"},new String[0]),
    EMOJI_VIETNAM_46("tàu", new String[]{"\uD83D\uDEA2"},new String[0]),
    EMOJI_VIETNAM_47("kiến", new String[]{"\uD83D\uDC1C"},new String[0]),
    /**
     * The keys "ôtô" and "oto" store the same escape sequence, so the spelling with diacritics and
     * the one without give the same result.
     */
    EMOJI_VIETNAM_48("nhà", new String[]{"\uD83C\uDFE1"},new String[0]),
    EMOJI_VIETNAM_49("cười", new String[]{"☺"},new String[0]),
    EMOJI_VIETNAM_50("đĩa", new String[]{"\uD83D\uDCBF"},new String[0]),
    EMOJI_VIETNAM_51("nhầm", new String[]{"\uD83D\uDE15"},new String[0]),
    EMOJI_VIETNAM_52("zzz", new String[]{"\uD83D\uDCA4"},new String[0]),
    EMOJI_VIETNAM_53("thỏ", new String[]{"\uD83D\uDC30"},new String[0]),
    EMOJI_VIETNAM_54("ôtô", new String[]{"\uD83D\uDE97"},new String[0]),
    EMOJI_VIETNAM_55("mồm", new String[]{"\uD83D\uDC44"},new String[0]),
    EMOJI_VIETNAM_56("ghế", new String[]{"\uD83D\uDCBA"},new String[0]),
    EMOJI_VIETNAM_57("buồn", new String[]{"\uD83D\uDE14"},new String[0]),
    EMOJI_VIETNAM_58("rùa", new String[]{"\uD83D\uDC22"},new String[0]),
    EMOJI_VIETNAM_59("đi", new String[]{"\uD83D\uDEB6"},new String[0]),
    EMOJI_VIETNAM_60("khóa", new String[]{"\uD83D\uDD10"},new String[0]),
    EMOJI_VIETNAM_61("hổ", new String[]{"\uD83D\uDC2F"},new String[0]),
    EMOJI_VIETNAM_62("kem", new String[]{"\uD83C\uDF66"},new String[0]),
    EMOJI_VIETNAM_63("bé", new String[]{"\uD83D\uDC76"},new String[0]),
    EMOJI_VIETNAM_64("yêu", new String[]{"\uD83D\uDE0D"},new String[0]),
    EMOJI_VIETNAM_65("chán", new String[]{"\uD83D\uDE1E"},new String[0]),
    EMOJI_VIETNAM_66("nghĩ", new String[]{"\uD83D\uDCAD"},new String[0]),
    EMOJI_VIETNAM_67("bà", new String[]{"\uD83D\uDC75"},new String[0]),
    EMOJI_VIETNAM_68("kẹo", new String[]{"\uD83C\uDF6C"},new String[0]),
    EMOJI_VIETNAM_69("thẻ", new String[]{"\uD83D\uDCB3"},new String[0]),
    EMOJI_VIETNAM_70("bò", new String[]{"\uD83D\uDC56"},new String[0]),
    EMOJI_VIETNAM_71("táo", new String[]{"\uD83C\uDF4E"},new String[0]),
    EMOJI_VIETNAM_72("ok", new String[]{"\uD83D\uDC4C"},new String[0]),
    EMOJI_VIETNAM_73("câu", new String[]{"\uD83C\uDFA3"},new String[0]),
    EMOJI_VIETNAM_74("kéo", new String[]{"\u2702\uFE0F"},new String[0]),
    EMOJI_VIETNAM_75("cây", new String[]{"\uD83C\uDF32"},new String[0]),
    EMOJI_VIETNAM_76("atm", new String[]{"\uD83C\uDFE7"},new String[0]),
    EMOJI_VIETNAM_77("ốc", new String[]{"\uD83D\uDC1A"},new String[0]),
    EMOJI_VIETNAM_78("tôm", new String[]{"\uD83C\uDF64"},new String[0]),
    EMOJI_VIETNAM_79("đôi", new String[]{"\uD83D\uDC6B"},new String[0]),
    EMOJI_VIETNAM_80("chanh", new String[]{"\uD83C\uDF4B"},new String[0]),
    EMOJI_VIETNAM_81("lịch", new String[]{"\uD83D\uDCC5"},new String[0]),
    EMOJI_VIETNAM_82("tháp", new String[]{"\uD83D\uDDFC"},new String[0]),
    EMOJI_VIETNAM_83("sên", new String[]{"\uD83D\uDC0C"},new String[0]),
    EMOJI_VIETNAM_84("vé", new String[]{"\uD83C\uDFAB"},new String[0]),
    EMOJI_VIETNAM_85("nho", new String[]{"\uD83C\uDF47"},new String[0]),
    EMOJI_VIETNAM_86("lên", new String[]{"\uD83D\uDC46"},new String[0]),
    EMOJI_VIETNAM_87("ong", new String[]{"\uD83D\uDC1D"},new String[0]),
    EMOJI_VIETNAM_88("son", new String[]{"\uD83D\uDC84"},new String[0]),
    EMOJI_VIETNAM_89("khỉ", new String[]{"\uD83D\uDC35"},new String[0]),
    EMOJI_VIETNAM_90("gấu", new String[]{"\uD83D\uDC3B"},new String[0]),
    EMOJI_VIETNAM_91("lửa", new String[]{"\uD83D\uDD25"},new String[0]),
    EMOJI_VIETNAM_92("dép", new String[]{"\uD83D\uDC61"},new String[0]),
    EMOJI_VIETNAM_93("trăng", new String[]{"\uD83C\uDF19\uFE0F"},new String[0]),
    EMOJI_VIETNAM_94("rowboat", new String[]{"\uD83D\uDEA3"},new String[0]),
    EMOJI_VIETNAM_95("loa", new String[]{"\uD83D\uDD0A"},new String[0]),
    EMOJI_VIETNAM_96("hôn", new String[]{"\uD83D\uDE18"},new String[0]),
    EMOJI_VIETNAM_97("tiền", new String[]{"\uD83D\uDCB0"},new String[0]),
    /**
     * The single-letter key "ô" is also a leading prefix of "ông" and "ôtô". Matching any of them
     * by prefix rather than by equality would therefore hit more than one entry.
     */
    EMOJI_VIETNAM_98("rượu", new String[]{"\uD83C\uDF77"},new String[0]),
    EMOJI_VIETNAM_99("quỷ", new String[]{"\uD83D\uDE08"},new String[0]),
    EMOJI_VIETNAM_100("quà", new String[]{"\uD83C\uDF81"},new String[0]),
    EMOJI_VIETNAM_101("ngủ", new String[]{"\uD83D\uDE34"},new String[0]),
    EMOJI_VIETNAM_102("bến", new String[]{"\uD83D\uDE89"},new String[0]),
    EMOJI_VIETNAM_103("cưới", new String[]{"\uD83D\uDC92"},new String[0]),
    EMOJI_VIETNAM_104("ô", new String[]{"☔"},new String[0]),
    EMOJI_VIETNAM_105("xuống", new String[]{"\uD83D\uDC47"},new String[0]),
    EMOJI_VIETNAM_106("trái", new String[]{"\uD83D\uDC48"},new String[0]),
    EMOJI_VIETNAM_107("thước", new String[]{"\uD83D\uDCD0"},new String[0]),
    EMOJI_VIETNAM_108("cừu", new String[]{"\uD83D\uDC11"},new String[0]),
    /**
     * The keys "t-shirt", "tshirt" and "t-shirts" all map to the same escape sequence, so the
     * hyphenated, unhyphenated and plural forms give the same result.
     */
    EMOJI_VIETNAM_109("cặp", new String[]{"\uD83D\uDC6B"},new String[0]),
    EMOJI_VIETNAM_110("oto", new String[]{"\uD83D\uDE97"},new String[0]),
    EMOJI_VIETNAM_111("buýt", new String[]{"\uD83D\uDE8C"},new String[0]),
    EMOJI_VIETNAM_112("nhân", new String[]{"\u2716\uFE0F"},new String[0]),
    EMOJI_VIETNAM_113("mây", new String[]{"\u2601\uFE0F"},new String[0]),
    EMOJI_VIETNAM_114("voi", new String[]{"\uD83D\uDC18"},new String[0]),
    EMOJI_VIETNAM_115("t-shirt", new String[]{"\uD83D\uDC55"},new String[0]),
    EMOJI_VIETNAM_116("tivi", new String[]{"\uD83D\uDCFA"},new String[0]),
    EMOJI_VIETNAM_117("helicopter", new String[]{"\uD83D\uDE81"},new String[0]),
    EMOJI_VIETNAM_118("túi", new String[]{"\uD83D\uDC5C"},new String[0]),
    EMOJI_VIETNAM_119("ma", new String[]{"\uD83D\uDC7B"},new String[0]),
    /**
     * This value is the same escape sequence as the one under key "ghế". Likewise, "mũ" and "nón"
     * share a value, and so do "đuốc" and "đèn", and "đôi" and "cặp".
     */
    EMOJI_VIETNAM_120("sóng", new String[]{"\uD83C\uDF0A"},new String[0]),
    EMOJI_VIETNAM_121("mũ", new String[]{"\uD83C\uDFA9"},new String[0]),
    EMOJI_VIETNAM_122("rắn", new String[]{"\uD83D\uDC0D"},new String[0]),
    EMOJI_VIETNAM_123("rán", new String[]{"\uD83C\uDF5F"},new String[0]),
    EMOJI_VIETNAM_124("cầu", new String[]{"\uD83C\uDF09"},new String[0]),
    EMOJI_VIETNAM_125("lợn", new String[]{"\uD83D\uDC37"},new String[0]),
    EMOJI_VIETNAM_126("ngồi", new String[]{"\uD83D\uDCBA"},new String[0]),
    EMOJI_VIETNAM_127("phim", new String[]{"\uD83C\uDFA5"},new String[0]),
    EMOJI_VIETNAM_128("báo", new String[]{"\uD83D\uDC06"},new String[0]),
    EMOJI_VIETNAM_129("sao", new String[]{"\uD83C\uDF1F"},new String[0]),
    EMOJI_VIETNAM_130("tuyết", new String[]{"❄"},new String[0]),
    EMOJI_VIETNAM_131("mát", new String[]{"\uD83D\uDE0E"},new String[0]),
    EMOJI_VIETNAM_132("tay", new String[]{"✋"},new String[0]),
    EMOJI_VIETNAM_133("núi", new String[]{"\uD83D\uDDFB"},new String[0]),
    EMOJI_VIETNAM_134("tshirt", new String[]{"\uD83D\uDC55"},new String[0]),
    EMOJI_VIETNAM_135("hồng", new String[]{"\uD83C\uDF39"},new String[0]),
    EMOJI_VIETNAM_136("ngựa", new String[]{"\uD83D\uDC34"},new String[0]),
    EMOJI_VIETNAM_137("nhẫn", new String[]{"\uD83D\uDC8D"},new String[0]),
    EMOJI_VIETNAM_138("cộng", new String[]{"➕"},new String[0]),
    EMOJI_VIETNAM_139("tai", new String[]{"\uD83D\uDC42"},new String[0]),
    EMOJI_VIETNAM_140("chuột", new String[]{"\uD83D\uDC2D"},new String[0]),
    EMOJI_VIETNAM_141("chạy", new String[]{"\uD83C\uDFC3"},new String[0]),
    EMOJI_VIETNAM_142("chuông", new String[]{"\uD83D\uDD14"},new String[0]),
    EMOJI_VIETNAM_143("gái", new String[]{"\u200D\uD83D\uDC67\u200D"},new String[0]),
    EMOJI_VIETNAM_144("giầy", new String[]{"\uD83D\uDC5F"},new String[0]),
    EMOJI_VIETNAM_145("sổ", new String[]{"\uD83D\uDCD3"},new String[0]),
    EMOJI_VIETNAM_146("tiệc", new String[]{"\uD83C\uDF8A"},new String[0]),
    EMOJI_VIETNAM_147("số", new String[]{"\uD83D\uDD22"},new String[0]),
    EMOJI_VIETNAM_148("mật", new String[]{"\uD83C\uDF6F"},new String[0]),
    EMOJI_VIETNAM_149("nam", new String[]{"\uD83D\uDC68"},new String[0]),
    EMOJI_VIETNAM_150("cờ", new String[]{"⛳"},new String[0]),
    EMOJI_VIETNAM_151("tim", new String[]{"\u2665\uFE0F"},new String[0]),
    EMOJI_VIETNAM_152("shuttle", new String[]{"\uD83D\uDE80"},new String[0]),
    EMOJI_VIETNAM_153("nước", new String[]{"\uD83D\uDCA7"},new String[0]),
    EMOJI_VIETNAM_154("chuối", new String[]{"\uD83C\uDF4C"},new String[0]),
    EMOJI_VIETNAM_155("t-shirts", new String[]{"\uD83D\uDC55"},new String[0]),
    EMOJI_VIETNAM_156("cọ", new String[]{"\uD83C\uDF34"},new String[0]),
    EMOJI_VIETNAM_157("nữ", new String[]{"\uD83D\uDC69\u200D\u200D"},new String[0]),
    EMOJI_VIETNAM_158("mèo", new String[]{"\uD83D\uDC31"},new String[0]),
    EMOJI_VIETNAM_159("bút", new String[]{"\u2712\uFE0F"},new String[0]),
    EMOJI_VIETNAM_160("nón", new String[]{"\uD83C\uDFA9"},new String[0]),
    EMOJI_VIETNAM_161("nói", new String[]{"\uD83D\uDCAC"},new String[0]),
    EMOJI_VIETNAM_162("đèn", new String[]{"\uD83D\uDD26"},new String[0]),
    EMOJI_VIETNAM_163("mực", new String[]{"\uD83D\uDC19"},new String[0]),
    EMOJI_VIETNAM_164("búa", new String[]{"\uD83D\uDD28"},new String[0]),
    EMOJI_VIETNAM_165("dưa", new String[]{"\uD83C\uDF48"},new String[0]),
    EMOJI_VIETNAM_166("cá", new String[]{"\uD83D\uDC20"},new String[0]),
    EMOJI_VIETNAM_167("kính", new String[]{"\uD83D\uDC53"},new String[0]),
    EMOJI_VIETNAM_168("nhạc", new String[]{"\uD83C\uDFB6"},new String[0]),
    EMOJI_VIETNAM_169("cửa", new String[]{"\uD83D\uDEAA"},new String[0]),
    EMOJI_VIETNAM_170("vẫy", new String[]{"\uD83D\uDC4B"},new String[0]),
    EMOJI_VIETNAM_171("đấm", new String[]{"\uD83D\uDC4A"},new String[0]),
    EMOJI_VIETNAM_172("sói", new String[]{"\uD83D\uDC3A"},new String[0]),
    EMOJI_VIETNAM_173("phải", new String[]{"\uD83D\uDC49"},new String[0]),
    EMOJI_VIETNAM_174("sâu", new String[]{"\uD83D\uDC1B"},new String[0]),
    EMOJI_VIETNAM_175("đào", new String[]{"\uD83C\uDF51"},new String[0]),
    EMOJI_VIETNAM_176("váy", new String[]{"\uD83D\uDC57"},new String[0]),
    /**
     * The semicolon after the last constant ends the constant list. New entries must go before it
     * and keep the comma-separated form.
     */
    EMOJI_VIETNAM_177("cớm", new String[]{"\uD83D\uDC6E"},new String[0]);
    /**
     * These fields are set once by the constructor and are never reassigned by any code in this
     * enum.
     */
    private String key;
    private String[] values;
    /**
     * Every constant passes new String[0] here, so this array is empty for all 178 entries.
     */
    private String[] nougatValues;
    /**
     * The constructor keeps the arrays it receives as they are. Because each constant builds its
     * own array literal, no two constants share an array instance.
     */
    EmojiDataVietnam(String key, String[] values, String[] nougatValues) {
        this.key = key;
        this.values = values;
        this.nougatValues=nougatValues;
    }

    /**
     * Returns the lowercase keyword exactly as written in the constant, including its diacritics.
     */
    public String getKey() {
        return this.key;
    }

    /**
     * Returns the constant's own array rather than a new one. Any write into it changes what every
     * later caller sees for this constant. The array always has exactly one element.
     */
    public String[] getValues() {
        return this.values;
    }

    /**
     * Returns the constant's own array, which is empty for every entry, so a caller iterating it
     * does nothing and one reading index 0 gets an ArrayIndexOutOfBoundsException.
     */
    public String[] getNougatValues() {
        return this.nougatValues;
    }
}
