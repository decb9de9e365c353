/*
 * Holds a fixed lookup table that pairs text phrases, from two-letter words to whole sentences,
 * with emoji strings, one enum constant per phrase. The private constructor stores each constant's
 * key and its two arrays, values and nougatValues, and three getters hand those stored references
 * back unchanged. Either array can be empty, and one element can hold several emoji joined
 * together, so code reading the table cannot assume one emoji per element or a non-empty values
 * array. Declaration order fixes each constant's ordinal() and the order in which the static
 * EmojiDataEnIn.values() lists them, which is separate from the instance method getValues().
 */
package com.daltedex.touchpal.ai.emoji;

/**
 * Every constant passes its key first, then the values array, then the nougatValues array. The
 * constant's Java name is only an identifier and need not spell the key, so comparing text against
 * name() instead of getKey() can miss entries whose key holds punctuation or spaces.
 */
public enum EmojiDataEnIn {
    /**
     * Both arrays are filled here, with two strings in values and one in nougatValues, so
     * getValues().length is 2 and getNougatValues().length is 1 for this constant.
     */
    HAPPY("happy", new String[]{"\uD83D\uDC9E", "\uD83C\uDF89"}, new String[]{"\uD83E\uDD1D"}),
    /**
     * An empty array is written as new String[]{} rather than null, so getNougatValues() returns a
     * zero-length array and a for-each loop over it simply runs zero times.
     */
    WISHINGALLTHESUCCESS("wishingallthesuccess", new String[]{"\uD83C\uDF89", "\uD83C\uDF87", "\uD83C\uDF8A"}, new String[]{}),
    TV_Y_VTTTGTTTTTG("tv y vtttgtttttg", new String[]{"\uD83C\uDFC3", "\uD83D\uDE84", "\uD83D\uDCA8"}, new String[]{}),
    HONGE("honge", new String[]{"\uD83D\uDC4C", "\uD83C\uDFA4", "\uD83D\uDCE2"}, new String[]{}),
    ATTITUDE("attitude", new String[]{"\uD83D\uDCAA", "\uD83D\uDE0F", "\uD83D\uDE06"}, new String[]{}),
    CUTE("cute", new String[]{"\uD83D\uDC31", "\uD83D\uDE18", "\uD83D\uDE0D"}, new String[]{}),
    /**
     * The second values element starts with a space before its two surrogate pairs, making it five
     * UTF-16 units long (1 + 2 + 2). Joining this element to other text carries that space along,
     * and trimming it changes the stored string.
     */
    SWEET_DREAMS("sweet dreams", new String[]{"\uD83D\uDC4B", " \uD83D\uDCA4\uD83C\uDF19", "\uD83D\uDE34"}, new String[]{}),
    OHK("ohk", new String[]{"\uD83D\uDE14", "\u270C\u270C"}, new String[]{}),
    /**
     * Each array here has a single element made of three surrogate pairs, so length() is 6 and
     * codePointCount(0, 6) is 3. One array entry can therefore carry several emoji stored as one
     * unit.
     */
    FOODIE("foodie", new String[]{"\u2615\uD83C\uDF74\uD83C\uDF55"}, new String[]{"\uD83C\uDF2E\uD83C\uDF7A\uD83C\uDF7F"}),
    BAY("bay", new String[]{"\uD83D\uDE4B\uD83C\uDFFB", "\uD83C\uDF1F"}, new String[]{}),
    SHOES("shoes", new String[]{"\uD83D\uDC5F\uD83D\uDC4C", "\uD83D\uDC60"}, new String[]{}),
    /**
     * values and nougatValues each hold one different string for this key, so the result depends
     * on which of the two getters a caller reads.
     */
    MAN("man", new String[]{"\uD83D\uDC68"}, new String[]{"\uD83D\uDD78"}),
    TO_YOU("to you", new String[]{"\uD83D\uDC9E", "\uD83D\uDC69"}, new String[]{}),
    SIR_JAI_HIND("sir jai hind", new String[]{"\uD83D\uDE4F\uD83C\uDFFB", "\uD83D\uDC90"}, new String[]{}),
    HOIL("hoil", new String[]{"\uD83D\uDC9A", "\uD83D\uDC93"}, new String[]{}),
    BHAI("bhai", new String[]{"\uD83D\uDC51\uD83D\uDCAA\uD83D\uDE0E", "\uD83D\uDCAF"}, new String[]{}),
    /**
     * This entry's values array is empty and both of its strings live in nougatValues, so
     * getValues().length is 0. Reading getValues()[0] here would throw
     * ArrayIndexOutOfBoundsException.
     */
    KRIZTA_RENZ("mara.lind", new String[]{}, new String[]{"\uD83E\uDD42", "\uD83D\uDDA4"}),
    /**
     * Keys may end in punctuation, and this one ends with '!', so the same words without the
     * exclamation mark form a different string under String.equals.
     */
    HOPE_YOU_HAVE_A_GOOD_DAY("hope you have a good day!", new String[]{"\uD83D\uDE0A", "\uD83D\uDE01"}, new String[]{}),
    RCB("rcb", new String[]{"\u270C", "\uD83D\uDE02"}, new String[]{}),
    CRUSH("crush", new String[]{"\uD83D\uDE48", "\uD83D\uDE0D"}, new String[]{}),
    IDEALOGIES("idealogies", new String[]{"\uD83D\uDCAA", "\uD83D\uDE0D"}, new String[]{}),
    LOVER("lover", new String[]{"\uD83D\uDC9E", "\uD83D\uDE18"}, new String[]{}),
    VERY_NICE("very nice", new String[]{"\uD83D\uDC4D", "\uD83D\uDE18"}, new String[]{}),
    DAY("day", new String[]{"\uD83C\uDF82", "\uD83D\uDE18\uD83D\uDE0D"}, new String[]{}),
    OHH("ohh", new String[]{"\uD83D\uDE31"}, new String[]{"\uD83D\uDE44"}),
    /**
     * OHH and HN carry the same nougatValues string. Strings repeat across many constants, so an
     * emoji string does not identify a single key.
     */
    HN("hn", new String[]{"\uD83D\uDE18"}, new String[]{"\uD83D\uDE44"}),
    /**
     * The two-letter key "ha" coexists with "haa", "ha ha" and "ha na" further down, each a
     * separate constant. A key can be a prefix of another key, so a startsWith test would hit
     * several entries.
     */
    HA("ha", new String[]{}, new String[]{"\uD83E\uDD17", "\uD83D\uDE42"}),
    /**
     * Entries from here on are grouped largely by constant name. Because ordinal() follows
     * declaration order, inserting or moving an entry shifts the ordinal of every constant after
     * it.
     */
    A_FREE_HIT("a free hit", new String[]{"\uD83D\uDE1C"}, new String[]{}),
    AAH("aah", new String[]{"\uD83D\uDE0A"}, new String[]{}),
    /**
     * The key "me", declared later, is also the last word of this key. Searching text for keys as
     * substrings would therefore find both entries in this phrase.
     */
    AAJ_DUR_GYI_AANKHO_ME("aaj dur gyi aankho me", new String[]{"\uD83D\uDE2B"}, new String[]{}),
    ABEY("abey", new String[]{"\uD83D\uDE02"}, new String[]{}),
    ACCESSORIES("accessories", new String[]{"\uD83D\uDC48"}, new String[]{}),
    ACHA_THK_H("acha thk h", new String[]{"\uD83D\uDE02"}, new String[]{}),
    ADD_CLOSE("add close", new String[]{"\uD83D\uDD19"}, new String[]{}),
    ALE("ale", new String[]{"\uD83D\uDE48"}, new String[]{}),
    ALEXIA("alexia", new String[]{"\uD83C\uDF38"}, new String[]{}),
    ALIYA("aliya", new String[]{"\uD83C\uDF1F"}, new String[]{}),
    ALL_THE_BEST("all the best", new String[]{"\u263A"}, new String[]{}),
    ALL_THOSE_BACHAPAN_VALLA_GAMES("all those bachapan valla games", new String[]{"\uD83C\uDFB2"}, new String[]{}),
    AND_CALL_IT_A_LIFE("and call it a life", new String[]{"\u270C\u270C"}, new String[]{}),
    AND_THEN_SHE_RAN_AWAY_GIVING_A_WINK("and then she ran away giving a wink", new String[]{"\uD83D\uDE09"}, new String[]{}),
    ANUSHKA_RANJAN("anushka ranjan", new String[]{"\uD83D\uDC3D"}, new String[]{}),
    ASHRAF_A_R("tariq b s", new String[]{"\uD83C\uDF52"}, new String[]{}),
    AYSHU("ayshu", new String[]{"\u270C\uD83D\uDE18"}, new String[]{}),
    BEAUTIFUL_RING_FOR_SHIVAY("beautiful ring for shivay", new String[]{"\uD83D\uDC46"}, new String[]{}),
    BEST_FRND_SE("best frnd se", new String[]{"\u270C"}, new String[]{}),
    BEST_RATES_FROM_OUR_ENTERPRISES("best rates from our enterprises", new String[]{"\uD83D\uDE4C"}, new String[]{}),
    /**
     * Here values is empty, and the only string sits in nougatValues as one element of three
     * surrogate pairs, so its length() is 6.
     */
    BETTER_SOCIAL_SKILLS("better social skills", new String[]{}, new String[]{"\uD83D\uDC83\uD83C\uDFFB\uD83D\uDD7A"}),
    BIKINIACTRESS("bikiniactress", new String[]{"\uD83D\uDC59"}, new String[]{}),
    BONFIRE_NIGHTS_WITH_MUSIC("bonfire nights with music", new String[]{"\uD83C\uDFB6"}, new String[]{}),
    BOTH_TIMES_HE_HAD_TO_CARRY_THE_PAKHAWAJ("both times he had to carry the pakhawaj", new String[]{"\uD83D\uDC4D\uD83C\uDFFC"}, new String[]{}),
    BRUNODIARIES("brunodiaries", new String[]{"\uD83D\uDC3E"}, new String[]{}),
    BS("bs", new String[]{"\u2764"}, new String[]{}),
    CALCULATIONS_WILL_BE_RIGHT_AND_TIMING("calculations will be right and timing", new String[]{"\uD83D\uDE00"}, new String[]{}),
    CHUDAIL("chudail", new String[]{"\uD83D\uDE02"}, new String[]{}),
    CM_FEELING_SET("cm feeling set", new String[]{"\uD83D\uDC46"}, new String[]{}),
    COLLECTION("collection", new String[]{"\uD83C\uDFAF"}, new String[]{}),
    COMMENTER("commenter", new String[]{"\uD83D\uDC48"}, new String[]{}),
    CONTACT("contact", new String[]{"\uD83D\uDCDE"}, new String[]{}),
    CONTACT_FOR_A_WEDDING_SEASON("contact for a wedding season", new String[]{"\uD83D\uDE0D"}, new String[]{}),
    /**
     * An element can be a single BMP character with no surrogate pair, so length() is 1 here,
     * unlike the two-unit strings in most entries.
     */
    COPYRIGHT("copyright", new String[]{"\u00A9"}, new String[]{}),
    CUTIE_PIE("cutie pie", new String[]{"\uD83D\uDE18"}, new String[]{}),
    DAD("dad", new String[]{"\uD83D\uDC49"}, new String[]{}),
    DAY_ANNA("day anna", new String[]{"\uD83C\uDF82"}, new String[]{}),
    DBRC_JAIPUR("dbrc jaipur", new String[]{"\uD83D\uDE4F\uD83C\uDFFB"}, new String[]{}),
    DG("dg", new String[]{"\uD83D\uDE18"}, new String[]{}),
    DIPIKA("dipika", new String[]{"\uD83D\uDC9D"}, new String[]{}),
    DIS("dis", new String[]{"\uD83D\uDE12"}, new String[]{}),
    DK("dk", new String[]{"\uD83D\uDD34\uD83C\uDFA4"}, new String[]{}),
    DRASTHA("drastha", new String[]{"\uD83D\uDCA5"}, new String[]{}),
    DUAL_SIM("dual sim", new String[]{"\uD83D\uDC49"}, new String[]{}),
    EDITOR("editor", new String[]{"\uD83D\uDCDD"}, new String[]{}),
    EGO("ego", new String[]{"\uD83D\uDEB6"}, new String[]{}),
    EMP("emp", new String[]{"\uD83C\uDD94"}, new String[]{}),
    ENJOY_UR_DAY_N_HAVE_A_BLAST("enjoy ur day n have a blast", new String[]{"\uD83C\uDF8A"}, new String[]{}),
    FARHANAAZ("farhanaaz", new String[]{"\uD83C\uDF39"}, new String[]{}),
    FAVAURITE("favaurite", new String[]{}, new String[]{"\uD83C\uDFCB"}),
    FC_T("fc t", new String[]{"\uD83D\uDCDA"}, new String[]{}),
    FEELING_SAD("feeling sad", new String[]{}, new String[]{"\uD83D\uDE41"}),
    FINAL_MATCH_WINNER("final match winner", new String[]{"\uD83D\uDC49"}, new String[]{}),
    FORMAT("format", new String[]{"\uD83D\uDC47"}, new String[]{}),
    FRIENDS("friends", new String[]{"\u270C"}, new String[]{}),
    GBU("gbu", new String[]{"\uD83D\uDE18"}, new String[]{}),
    GD_MRNG("gd mrng", new String[]{"\uD83D\uDE18"}, new String[]{}),
    GIRLS("girls", new String[]{"\uD83D\uDC70"}, new String[]{}),
    GM("gm", new String[]{"\uD83D\uDE01"}, new String[]{}),
    GM_BABY("gm baby", new String[]{"\uD83D\uDE18"}, new String[]{}),
    GOLD("gold", new String[]{"\u27A1"}, new String[]{}),
    GOOD_AFTERNOON_MAM("good afternoon mam", new String[]{"\uD83D\uDE4F\uD83C\uDFFB"}, new String[]{}),
    GOOD_MORNING_BHAI("good morning bhai", new String[]{"\uD83D\uDE4F"}, new String[]{}),
    GSS("gss", new String[]{"\uD83D\uDD06"}, new String[]{}),
    GUD_MRNG("gud mrng", new String[]{"\uD83D\uDE18"}, new String[]{}),
    GUJHIYAS("gujhiyas", new String[]{"\uD83D\uDD05"}, new String[]{}),
    GYM_FREAK("gym freak", new String[]{"\uD83D\uDCAA"}, new String[]{}),
    HA_HA("ha ha", new String[]{"\uD83D\uDE02"}, new String[]{}),
    HA_NA("ha na", new String[]{"\uD83D\uDE02"}, new String[]{}),
    HAA("haa", new String[]{"\uD83D\uDE0A"}, new String[]{}),
    HAAHAHA("haahaha", new String[]{"\uD83D\uDE04"}, new String[]{}),
    HAAN("haan", new String[]{}, new String[]{"\uD83E\uDD23"}),
    HAAN_BABII("haan babii", new String[]{"\uD83D\uDE15"}, new String[]{}),
    HAANJI("haanji", new String[]{"\uD83D\uDE02"}, new String[]{}),
    HANIYA("haniya", new String[]{}, new String[]{"\uD83E\uDD23"}),
    HAPPIE_BIRTHDAY("happie birthday", new String[]{"\uD83C\uDF8A\uD83C\uDF89"}, new String[]{}),
    HAPPY_HOLI("happy holi", new String[]{"\uD83D\uDE0A"}, new String[]{}),
    HAPPY_SUNDAY("happy sunday", new String[]{"\uD83D\uDE0E"}, new String[]{}),
    HEADQUARTER("headquarter", new String[]{"\uD83D\uDE01"}, new String[]{}),
    HMMM("hmmm", new String[]{"\uD83D\uDE18"}, new String[]{}),
    HNJII("hnjii", new String[]{"\uD83D\uDE02"}, new String[]{}),
    HOT("hot", new String[]{"\uD83D\uDD25"}, new String[]{}),
    HU("hu", new String[]{"\uD83D\uDC4C"}, new String[]{}),
    HUGS_WITH_LOVE("hugs with love", new String[]{"\uD83D\uDE0D"}, new String[]{}),
    HURRY_UP_GYS("hurry up gys", new String[]{"\u270C"}, new String[]{}),
    HUUU("huuu", new String[]{"\uD83D\uDE02"}, new String[]{}),
    I_CANT_LIVE_WITHOUT_U("i cant live without u", new String[]{"\uD83D\uDE2D"}, new String[]{}),
    /**
     * This key is a full sentence of several clauses. Keys are stored verbatim, spaces included,
     * and are not split into words.
     */
    I_HAVE_NO_SHAME_IN_USING_ANY_AND_ALL_MEANS_AVAILABLE_FOR_DOWNLOADING("i have no shame in using any and all means available for downloading", new String[]{"\uD83D\uDE09"}, new String[]{}),
    I_KISS_YOU("i kiss you", new String[]{"\uD83D\uDE18"}, new String[]{}),
    I_LOVE_YOU_VERY_MUCH("i love you very much", new String[]{"\uD83D\uDC9F"}, new String[]{}),
    I_WISH_OUR_BOND_REMAINS_THE_SAME("i wish our bond remains the same", new String[]{"\uD83D\uDE18"}, new String[]{}),
    ICE_CUBE("ice cube", new String[]{"\uD83D\uDC49"}, new String[]{}),
    ID_SELL_ND_PURCHASE("id sell nd purchase", new String[]{"\uD83D\uDC8D"}, new String[]{}),
    IK("ik", new String[]{"\uD83D\uDE02"}, new String[]{}),
    /**
     * Keys may mix digits into words, as "im2" and "im1" do here, so they are not letters-only.
     */
    IM2_TO_IM1("im2 to im1", new String[]{"\uD83D\uDC47"}, new String[]{}),
    INSTA_TALKIES("insta talkies", new String[]{"\uD83D\uDCFB"}, new String[]{}),
    IS_THE_AUTOBIOGRAPHY_OF_THE_FORMER_AUSTRALIAN("is the autobiography of the former australian", new String[]{"\u2796"}, new String[]{}),
    IS_YOUR_ATTITUDE("is your attitude", new String[]{"\uD83D\uDE09\uD83D\uDE0D"}, new String[]{}),
    ISME_APKI_KYA_GLTI_AGR_KISI_OR_NE_APKA_TRUST_TODA("isme apki kya glti agr kisi or ne apka trust toda", new String[]{"\uD83D\uDE22"}, new String[]{}),
    J7_DUO("j7 duo", new String[]{"\uD83D\uDCF2"}, new String[]{}),
    JAI_BHIM("jai bhim", new String[]{"\uD83D\uDE4F"}, new String[]{}),
    JAI_SHREE_RAM("jai shree ram", new String[]{"\uD83D\uDE4F"}, new String[]{}),
    JANAMDIVAS_KI_HARDIK_SHUBHKAMNA("janamdivas ki hardik shubhkamna", new String[]{"\uD83C\uDF82"}, new String[]{}),
    JAY_SHIVRAY("jay shivray", new String[]{"\uD83D\uDEA9"}, new String[]{}),
    KEEP_IT_UP("keep it up", new String[]{"\uD83D\uDC46"}, new String[]{}),
    KEEP_SMILING("keep smiling", new String[]{"\uD83D\uDE0A"}, new String[]{}),
    KHUSHI("khushi", new String[]{"\uD83D\uDE02"}, new String[]{}),
    KINGKHAN("kingkhan", new String[]{"\uD83C\uDFB8"}, new String[]{}),
    KISS("kiss", new String[]{"\uD83D\uDE18"}, new String[]{}),
    KTM("ktm", new String[]{"\u2764"}, new String[]{}),
    KYU("kyu", new String[]{"\uD83D\uDE05"}, new String[]{}),
    LAST_SEMESTER_EXAM_OF_MY_COLLEGE_LIFE("last semester exam of my college life", new String[]{"\uD83D\uDCD6"}, new String[]{}),
    LESS_STRESS("less stress", new String[]{"\uD83D\uDE24"}, new String[]{}),
    LIVING_HAPPILY("living happily", new String[]{"\uD83D\uDE00"}, new String[]{}),
    LOGIN_VO_AND_RECITING_DAILY_PRAYERS("login vo and reciting daily prayers", new String[]{"\uD83D\uDC9D"}, new String[]{}),
    LOVE_YOU_TOO("love you too", new String[]{"\uD83D\uDE18"}, new String[]{}),
    MADHAVAN("madhavan", new String[]{"\uD83D\uDC95"}, new String[]{}),
    MAKE_A_OURSELVES_FEEL_PROUD_BEING_A_VBA("make a ourselves feel proud being a vba", new String[]{"\uD83C\uDF37\uD83C\uDF8D"}, new String[]{}),
    MANE_VAKIL_1_PM("mane vakil 1 pm", new String[]{"\uD83D\uDE00"}, new String[]{}),
    /**
     * The comma inside this key is kept in the stored string while the constant name drops it, so
     * name and key differ by more than case and underscores.
     */
    MANY_MANY_HAPPY_RETURNS_OF_THE_DAY_STAY_BLESSED_AND_PARTY_HARD("many many happy returns of the day, stay blessed and party hard", new String[]{"\uD83D\uDE0A"}, new String[]{}),
    ME("me", new String[]{"\uD83D\uDC95"}, new String[]{}),
    MFC("mfc", new String[]{"\uD83D\uDD25\uD83C\uDDEE\uD83C\uDDF3"}, new String[]{}),
    MISS_U("miss u", new String[]{"\uD83D\uDE23"}, new String[]{}),
    MMM("mmm", new String[]{"\uD83D\uDE02"}, new String[]{}),
    MONTY("monty", new String[]{}, new String[]{"\uD83E\uDD18"}),
    MOOD("mood", new String[]{"\uD83D\uDE0D"}, new String[]{}),
    MOR("mor", new String[]{"\u27A1"}, new String[]{}),
    MRS("mrs", new String[]{"\uD83C\uDFB8"}, new String[]{}),
    MTLB("mtlb", new String[]{"\uD83D\uDE12"}, new String[]{}),
    MUJHE_NI_LGTA_KISI_BHI_LDKE_ME_YE_QUALITIES_HOGI("mujhe ni lgta kisi bhi ldke me ye qualities hogi", new String[]{"\uD83D\uDE05"}, new String[]{}),
    MUSIC("music", new String[]{"\uD83C\uDFB6"}, new String[]{}),
    MY_BEST_FRIEND("my best friend", new String[]{"\u2764"}, new String[]{}),
    MY_DEAR("my dear", new String[]{"\u2764"}, new String[]{}),
    MY_LIFELINE("my lifeline", new String[]{"\uD83D\uDE0D"}, new String[]{}),
    MZ("mz", new String[]{"\uD83D\uDCC1"}, new String[]{}),
    NANI("nani", new String[]{"\uD83D\uDE0D"}, new String[]{}),
    NARESH("naresh", new String[]{"\uD83C\uDD7F"}, new String[]{}),
    NEHA_SINGH("priya verma", new String[]{"\uD83D\uDE4F"}, new String[]{}),
    NICE("nice", new String[]{"\uD83D\uDE18"}, new String[]{}),
    NICE_PIC("nice pic", new String[]{"\uD83D\uDC4D"}, new String[]{}),
    OHHH("ohhh", new String[]{"\uD83D\uDE00"}, new String[]{}),
    ONLY_LIP_KISS("only lip kiss", new String[]{"\uD83D\uDC8B"}, new String[]{}),
    OOH("ooh", new String[]{"\uD83D\uDE05"}, new String[]{}),
    OPPO("oppo", new String[]{"\uD83D\uDD25"}, new String[]{}),
    ORDER("order", new String[]{"\uD83D\uDE0D"}, new String[]{}),
    OSM("osm", new String[]{"\uD83D\uDE0D\uD83D\uDE18"}, new String[]{}),
    PANCHI("panchi", new String[]{"\u2764"}, new String[]{}),
    PERFCT("perfct", new String[]{"\uD83C\uDF39"}, new String[]{}),
    PERFECT("perfect", new String[]{"\uD83D\uDC4C"}, new String[]{}),
    PLATANIUM_GROUP_JHA_HUM_SABSE_FAST_UPDATE_DETE_HAI("platanium group jha hum sabse fast update dete hai", new String[]{"\uD83D\uDE0A"}, new String[]{}),
    PLZ("plz", new String[]{"\uD83D\uDE18"}, new String[]{}),
    PRE_PAYMENT_ONLY("pre payment only", new String[]{"\u2705"}, new String[]{}),
    PRESENT("present", new String[]{"\uD83D\uDC48"}, new String[]{}),
    PRINCESS_OF_SODHA("princess of sodha", new String[]{"\uD83D\uDC51"}, new String[]{}),
    PROBLEMS("problems", new String[]{"\u2755"}, new String[]{}),
    PUSPITA("puspita", new String[]{"\uD83C\uDFBC"}, new String[]{}),
    QUALITY_ALWAYS_COSTLESS("quality always costless", new String[]{"\uD83D\uDC4C\uD83C\uDFFB"}, new String[]{}),
    QUEENS("queens", new String[]{"\uD83D\uDC51"}, new String[]{}),
    RAHUL("rahul", new String[]{"\u2660"}, new String[]{}),
    RAJ("raj", new String[]{}, new String[]{"\uD83E\uDDD9"}),
    RCB_WON_D_TOSS_AND_OPT_TO_FIELD_1ST("rcb won d toss and opt to field 1st", new String[]{"\u2714"}, new String[]{}),
    /**
     * REALLY drops the '?' that ends its key, so here name().toLowerCase() gives "really" while
     * getKey() gives "really?".
     */
    REALLY("really?", new String[]{"\uD83D\uDE02"}, new String[]{}),
    RENGEDRAN("rengedran", new String[]{"\uD83D\uDC98"}, new String[]{}),
    REQUEST_YOUR_ALL_SUPPORT("request your all support", new String[]{"\uD83D\uDE4F"}, new String[]{}),
    RITA("rita", new String[]{"\u269C"}, new String[]{}),
    RITESH_G("ritesh g", new String[]{"\uD83D\uDCB0"}, new String[]{}),
    RMM("rmm", new String[]{"\uD83D\uDD25"}, new String[]{}),
    ROHIT("rohit", new String[]{"\uD83D\uDE0D"}, new String[]{}),
    RSLSF("rslsf", new String[]{"\uD83D\uDD25\uD83D\uDD3D"}, new String[]{}),
    /**
     * This key contains a period followed by a space, and "4yrs" mixes digits with letters. Keys
     * keep their punctuation and are not normalised to plain words.
     */
    S_DAY_PURANA_INDHA_4YRS_LA_EVLO_FGT_VANDHALUM("s day purana. indha 4yrs la evlo fgt vandhalum", new String[]{"\uD83D\uDE1D"}, new String[]{}),
    SAFE_AGILIST("safe agilist", new String[]{"\u00AE"}, new String[]{}),
    SAM("sam", new String[]{"\uD83D\uDC9D"}, new String[]{}),
    SEEMA("seema", new String[]{"\u2665\uD83C\uDF87"}, new String[]{}),
    SHA("sha", new String[]{"\uD83D\uDE0A"}, new String[]{}),
    SHE_HAS_FIRE("she has fire", new String[]{"\uD83D\uDD25"}, new String[]{}),
    SHEEMA("sheema", new String[]{"\u2764"}, new String[]{}),
    SHVETA("shveta", new String[]{"\uD83C\uDF1F"}, new String[]{}),
    SINGLE("single", new String[]{"\u261D"}, new String[]{}),
    SLN("sln", new String[]{}, new String[]{"\uD83C\uDF99"}),
    SO_BEAUTIFUL("so beautiful", new String[]{"\uD83D\uDE0A"}, new String[]{}),
    SONU("sonu", new String[]{"\uD83D\uDE0D"}, new String[]{}),
    SRY("sry", new String[]{"\uD83D\uDE2D"}, new String[]{}),
    STAYWILD("staywild", new String[]{"\uD83D\uDD25"}, new String[]{}),
    STUDENT("student", new String[]{"\uD83D\uDCDA"}, new String[]{}),
    STUDY("study", new String[]{"\uD83D\uDE02"}, new String[]{}),
    SUBHO_NOBOBORSHO("subho noboborsho", new String[]{"\uD83D\uDE0A"}, new String[]{}),
    SUN("sun", new String[]{"\uD83D\uDC42"}, new String[]{}),
    SURENDER("surender", new String[]{"\uD83C\uDF39"}, new String[]{}),
    SWEET("sweet", new String[]{"\uD83D\uDC67"}, new String[]{}),
    SWEET_CORN("sweet corn", new String[]{}, new String[]{"\uD83C\uDF7F"}),
    SWEET_KISS_TO_YOUR("sweet kiss to your", new String[]{"\uD83D\uDC8B"}, new String[]{}),
    SWIMMING("swimming", new String[]{"\uD83C\uDFCA"}, new String[]{}),
    TEDDY("teddy", new String[]{"\u2764"}, new String[]{}),
    TELUSU_GA("telusu ga", new String[]{}, new String[]{"\uD83E\uDD2B"}),
    THANK_YOU_SO_MUCH_MERI_GALTIYA_BTANE_KE_LIYE("thank you so much meri galtiya btane ke liye", new String[]{}, new String[]{"\uD83D\uDE42"}),
    THANKS_BHAI("thanks bhai", new String[]{"\uD83D\uDE4F"}, new String[]{}),
    THANKU_BHAI("thanku bhai", new String[]{"\uD83D\uDE0A"}, new String[]{}),
    THANNI_KONDU_VANDHRUKEN_BABII("thanni kondu vandhruken babii", new String[]{}, new String[]{"\uD83D\uDE41"}),
    THE_HAPPIEST_TO_HAVE_LAID_MY_EYES_ON_YOU("the happiest to have laid my eyes on you", new String[]{"\u2728"}, new String[]{}),
    THE_MOST_AWAITED_DAY("the most awaited day", new String[]{"\u263A"}, new String[]{}),
    THIS_IS_WHAT_I_CALL_A_NATURAL_PHOTO("this is what i call a natural photo", new String[]{"\uD83D\uDE02"}, new String[]{}),
    THKIU_G("thkiu g", new String[]{"\uD83D\uDE06"}, new String[]{}),
    THNX_BHAI("thnx bhai", new String[]{"\uD83D\uDE0A"}, new String[]{}),
    TNX_BRO("tnx bro", new String[]{"\uD83D\uDE0D\uD83D\uDE18"}, new String[]{}),
    /**
     * The key ends with a trailing space, so "... for me too " and the same phrase without that
     * space are unequal under String.equals. Trimmed text would never equal this key.
     */
    TONIGHT_AT_ALL_TODAY_I_WAS_IN_MY_ROOM_FOR_ME_TOO_("tonight at all today i was in my room for me too ", new String[]{"\uD83D\uDC76"}, new String[]{}),
    TOTAL("total", new String[]{"\u274C"}, new String[]{}),
    TOWER("tower", new String[]{"\u2705"}, new String[]{}),
    TQ("tq", new String[]{"\uD83D\uDE18"}, new String[]{}),
    /**
     * "tq" and "tq so much" are both keys, another case where one key opens a longer one.
     */
    TQ_SO_MUCH("tq so much", new String[]{"\uD83D\uDE18"}, new String[]{}),
    TRUE_SPITIAN("true spitian", new String[]{"\u2764"}, new String[]{}),
    /**
     * At 90 characters this is one of the longest keys. Like several others, it has an empty
     * values array and its single string in nougatValues.
     */
    TU_PUTT_KAIIMMM_AA_BHUT_JIVE_DA_V_AA_JO_V_MRI_BHABHI_HOU_SHE_WILL_BE_THE_LUCKIEST_ONE_SCHI("tu putt kaiimmm aa bhut jive da v aa jo v mri bhabhi hou she will be the luckiest one schi", new String[]{}, new String[]{"\uD83E\uDD11"}),
    TU_TOH_BETII_HAI_MERII("tu toh betii hai merii", new String[]{"\u2764\uD83D\uDE02"}, new String[]{}),
    TY_DARLING("ty darling", new String[]{"\uD83D\uDE18"}, new String[]{}),
    TYSM("tysm", new String[]{"\uD83D\uDE0D\uD83D\uDE18"}, new String[]{}),
    /**
     * "tysm" on the line above and "tysm bae" here map to different strings, so matching the
     * shorter key first changes which emoji a phrase gets.
     */
    TYSM_BAE("tysm bae", new String[]{"\uD83D\uDE18"}, new String[]{}),
    UL("ul", new String[]{"\uD83D\uDE0D"}, new String[]{}),
    UMAR_BHATTI("omid.karsten", new String[]{"\uD83D\uDC9C"}, new String[]{}),
    USMAN("usman", new String[]{"\uD83D\uDC96"}, new String[]{}),
    VIEW("view", new String[]{"\uD83D\uDE0D"}, new String[]{}),
    VIVEK("vivek", new String[]{"\uD83D\uDE0D\uD83D\uDC9C"}, new String[]{}),
    VK("vk", new String[]{"\u2764"}, new String[]{}),
    WATER_PIPE_LINE("water pipe line", new String[]{"\u2614"}, new String[]{}),
    WE_ARE_STEPPING_INTO_A_NEW_BEGINNING_OF_WEDDED_LIFE("we are stepping into a new beginning of wedded life", new String[]{"\uD83D\uDC91"}, new String[]{}),
    WE_SHOULD_BE_SUCCESSFUL("we should be successful", new String[]{"\uD83C\uDFC6"}, new String[]{}),
    WE_WILL_ENJOY_OUR_LIFE_TOGETHER_WITH_70YEARS("we will enjoy our life together with 70years", new String[]{"\uD83D\uDE02"}, new String[]{}),
    WHO_MADE_US_TALK_TO_EACH_OTHER("who made us talk to each other", new String[]{"\uD83D\uDE09"}, new String[]{}),
    WINNER("winner", new String[]{"\uD83D\uDC49"}, new String[]{}),
    WISH_YOU_HAPPY("wish you happy", new String[]{"\uD83D\uDE0A"}, new String[]{}),
    WLCM("wlcm", new String[]{"\uD83D\uDE0A"}, new String[]{}),
    YA("ya", new String[]{"\uD83D\uDE05"}, new String[]{}),
    YEAHH("yeahh", new String[]{"\uD83D\uDE0E"}, new String[]{}),
    YOU_ARE_VERY_BEAUTIFUL("you are very beautiful", new String[]{"\uD83D\uDC69"}, new String[]{}),
    YUP("yup", new String[]{"\uD83D\uDE0D"}, new String[]{}),
    /**
     * The comma before the semicolon is legal in an enum's constant list. This last value is two
     * surrogate pairs, so length() is 4.
     */
    ZAFARJILANI("karimfaroz", new String[]{"\uD83C\uDDEE\uD83C\uDDF3"}, new String[]{}),;

    /**
     * The exact text this constant stands for, kept as written in its declaration, including case,
     * punctuation and any trailing space.
     */
    private String key;
    /**
     * Strings for this constant, possibly empty. An element may join several emoji or begin with a
     * space.
     */
    private String[] values;
    /**
     * Second emoji list, filled independently of values. For some constants it is the only
     * non-empty array.
     */
    private String[] nougatValues;

    /**
     * Stores the three arguments as given, without copying or checking them, so each field refers
     * to the array literal written in the declaration. The parameters emojis and nougatEmjis go to
     * values and nougatValues in that order.
     */
    EmojiDataEnIn(String key, String[] emojis, String[] nougatEmjis) {
        this.key = key;
        this.values = emojis;
        this.nougatValues = nougatEmjis;
    }

    /**
     * Returns the stored key unchanged, with no case folding or trimming.
     */
    public String getKey() {
        return key;
    }

    /**
     * Returns the stored array itself, not a copy, so writing into it changes this constant's data
     * for every other caller in the same JVM. An empty declaration comes back as length 0, never
     * null.
     */
    public String[] getValues() {
        return values;
    }

    /**
     * Works like getValues() on the second array: it returns the same reference on every call,
     * with length 0 when the declaration gave new String[]{}.
     */
    public String[] getNougatValues() {
        return nougatValues;
    }
}
