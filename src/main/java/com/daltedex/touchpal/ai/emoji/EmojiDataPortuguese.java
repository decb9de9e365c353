/*
 * Maps Portuguese words, slang and spelling variants to emoji as a fixed table of enum constants.
 * Each constant carries a lookup key, a values array of emoji strings and a second array,
 * nougatValues. The JVM builds every constant once, through the constructor, when the enum class
 * is initialized; after that the constants are only read through the three getters. No search or
 * matching logic lives here, so a caller walks values() or otherwise picks a constant and compares
 * its key itself. Many keys share one emoji, so the table maps many words onto few symbols.
 */
package com.daltedex.touchpal.ai.emoji;

/**
 * Constant names are a running index with no meaning of their own, and the suffixes run from 0 in
 * declaration order, so ordinal() equals the suffix (EMOJI_PORTUGUESE_13 has ordinal 13).
 * Inserting a constant mid-list shifts the ordinal of every later one and breaks that match, which
 * matters to any code that stores ordinals or relies on values() order.
 */
public enum EmojiDataPortuguese {
    /**
     * Every constant in the list passes a one-element values array and an empty nougatValues
     * array. For each of the 295 constants, getValues() therefore has length 1 and
     * getNougatValues() has length 0. New entries should keep the same three-argument shape,
     * because the constructor has no other overload.
     */
    EMOJI_PORTUGUESE_0("mágico", new String[]{"🎩"}, new String[]{}),
    EMOJI_PORTUGUESE_1("avó", new String[]{"👵"}, new String[]{}),
    EMOJI_PORTUGUESE_2("segurança", new String[]{"💂"}, new String[]{}),
    EMOJI_PORTUGUESE_3("manicure", new String[]{"💅"}, new String[]{}),
    EMOJI_PORTUGUESE_4("irmãzinhas", new String[]{"👭"}, new String[]{}),
    EMOJI_PORTUGUESE_5("fagulha", new String[]{"✨"}, new String[]{}),
    EMOJI_PORTUGUESE_6("senhora", new String[]{"👩\u200d\u200d"}, new String[]{}),
    EMOJI_PORTUGUESE_7("olho", new String[]{"👀"}, new String[]{}),
    /**
     * The keys legal, curtiu, curtir, curti, joinha and polegar all map to the same 👍. Synonyms
     * and verb forms are written out as separate constants rather than grouped under one key, so
     * supporting another inflection means adding another constant.
     */
    EMOJI_PORTUGUESE_8("óculos", new String[]{"👓"}, new String[]{}),
    /**
     * The accented "porquê" here and the unaccented "porque" further down are separate constants
     * that both map to 😕. Matching by String.equals finds "porquê" at EMOJI_PORTUGUESE_9 and
     * "porque" at EMOJI_PORTUGUESE_40. Nothing here folds accents or case, so each spelling a
     * caller should recognize needs its own entry.
     */
    EMOJI_PORTUGUESE_9("porquê", new String[]{"😕"}, new String[]{}),
    EMOJI_PORTUGUESE_10("correio", new String[]{"🏤"}, new String[]{}),
    EMOJI_PORTUGUESE_11("charmoso", new String[]{"😎"}, new String[]{}),
    EMOJI_PORTUGUESE_12("laço", new String[]{"🎀"}, new String[]{}),
    EMOJI_PORTUGUESE_13("legal", new String[]{"👍"}, new String[]{}),
    EMOJI_PORTUGUESE_14("besouro", new String[]{"🐞"}, new String[]{}),
    EMOJI_PORTUGUESE_15("complicado", new String[]{"😖"}, new String[]{}),
    EMOJI_PORTUGUESE_16("chuveiro", new String[]{"🚿"}, new String[]{}),
    EMOJI_PORTUGUESE_17("pegada", new String[]{"👣"}, new String[]{}),
    EMOJI_PORTUGUESE_18("cupido", new String[]{"💘"}, new String[]{}),
    /**
     * abraço and abraçar both map to 🙇. Noun and verb forms of one idea are listed as separate
     * keys that point at one emoji.
     */
    EMOJI_PORTUGUESE_19("abraço", new String[]{"🙇"}, new String[]{}),
    EMOJI_PORTUGUESE_20("vovô", new String[]{"👴"}, new String[]{}),
    EMOJI_PORTUGUESE_21("saboroso", new String[]{"😋"}, new String[]{}),
    EMOJI_PORTUGUESE_22("trabalho", new String[]{"🏢"}, new String[]{}),
    EMOJI_PORTUGUESE_23("chimpanzé", new String[]{"🐵"}, new String[]{}),
    EMOJI_PORTUGUESE_24("doido", new String[]{"😜"}, new String[]{}),
    EMOJI_PORTUGUESE_25("desapontado", new String[]{"😔"}, new String[]{}),
    EMOJI_PORTUGUESE_26("dormindo", new String[]{"😴"}, new String[]{}),
    EMOJI_PORTUGUESE_27("orelha", new String[]{"👂"}, new String[]{}),
    EMOJI_PORTUGUESE_28("ganhou", new String[]{"✌"}, new String[]{}),
    EMOJI_PORTUGUESE_29("ouvir", new String[]{"👂"}, new String[]{}),
    /**
     * irmãos, irmãozinhos, garotos and homens all resolve to 👬. The feminine counterparts irmãs,
     * irmãzinhas, garotas and mulheres resolve to 👭.
     */
    EMOJI_PORTUGUESE_30("lacinho", new String[]{"🎀"}, new String[]{}),
    EMOJI_PORTUGUESE_31("disparada", new String[]{"💨"}, new String[]{}),
    EMOJI_PORTUGUESE_32("gato", new String[]{"🐱"}, new String[]{}),
    EMOJI_PORTUGUESE_33("irmãs", new String[]{"👭"}, new String[]{}),
    EMOJI_PORTUGUESE_34("pessoas", new String[]{"👥"}, new String[]{}),
    EMOJI_PORTUGUESE_35("irmãos", new String[]{"👬"}, new String[]{}),
    EMOJI_PORTUGUESE_36("roupão", new String[]{"👘"}, new String[]{}),
    EMOJI_PORTUGUESE_37("molejo", new String[]{"💃"}, new String[]{}),
    EMOJI_PORTUGUESE_38("quase", new String[]{"😅"}, new String[]{}),
    /**
     * boom, caboom, kaboom, explodiu and explosão all map to 💥. Onomatopoeia and ordinary words
     * sit side by side as keys with no marker that tells them apart.
     */
    EMOJI_PORTUGUESE_39("boom", new String[]{"💥"}, new String[]{}),
    EMOJI_PORTUGUESE_40("porque", new String[]{"😕"}, new String[]{}),
    EMOJI_PORTUGUESE_41("curtiu", new String[]{"👍"}, new String[]{}),
    EMOJI_PORTUGUESE_42("curtir", new String[]{"👍"}, new String[]{}),
    EMOJI_PORTUGUESE_43("irmãozinho", new String[]{"\u200d👦\u200d"}, new String[]{}),
    /**
     * família is the only key in the list that yields 👪. Single-key emoji like this one have no
     * synonym entries to fall back on.
     */
    EMOJI_PORTUGUESE_44("família", new String[]{"👪"}, new String[]{}),
    EMOJI_PORTUGUESE_45("avião", new String[]{"✈️"}, new String[]{}),
    EMOJI_PORTUGUESE_46("venceu", new String[]{"✌"}, new String[]{}),
    EMOJI_PORTUGUESE_47("passos", new String[]{"👣"}, new String[]{}),
    EMOJI_PORTUGUESE_48("explodiu", new String[]{"💥"}, new String[]{}),
    EMOJI_PORTUGUESE_49("triste", new String[]{"😭"}, new String[]{}),
    EMOJI_PORTUGUESE_50("suei", new String[]{"😅"}, new String[]{}),
    EMOJI_PORTUGUESE_51("sono", new String[]{"💤"}, new String[]{}),
    EMOJI_PORTUGUESE_52("lábio", new String[]{"👄"}, new String[]{}),
    EMOJI_PORTUGUESE_53("chinelo", new String[]{"👡"}, new String[]{}),
    EMOJI_PORTUGUESE_54("colégio", new String[]{"🏫"}, new String[]{}),
    EMOJI_PORTUGUESE_55("jovem", new String[]{"\u200d👦\u200d"}, new String[]{}),
    EMOJI_PORTUGUESE_56("vestido", new String[]{"👗"}, new String[]{}),
    EMOJI_PORTUGUESE_57("irmãozinhos", new String[]{"👬"}, new String[]{}),
    EMOJI_PORTUGUESE_58("diabinho", new String[]{"😈"}, new String[]{}),
    EMOJI_PORTUGUESE_59("andar", new String[]{"🚶"}, new String[]{}),
    EMOJI_PORTUGUESE_60("água", new String[]{"💧"}, new String[]{}),
    EMOJI_PORTUGUESE_61("doce", new String[]{"🍯"}, new String[]{}),
    EMOJI_PORTUGUESE_62("senhor", new String[]{"👨"}, new String[]{}),
    EMOJI_PORTUGUESE_63("policial", new String[]{"👮"}, new String[]{}),
    EMOJI_PORTUGUESE_64("bolsa", new String[]{"👜"}, new String[]{}),
    EMOJI_PORTUGUESE_65("shopping", new String[]{"🏬"}, new String[]{}),
    EMOJI_PORTUGUESE_66("arrancada", new String[]{"💨"}, new String[]{}),
    EMOJI_PORTUGUESE_67("avô", new String[]{"👴"}, new String[]{}),
    EMOJI_PORTUGUESE_68("caboom", new String[]{"💥"}, new String[]{}),
    /**
     * Multi-word keys use hyphens in place of spaces, as in te-amo, cortar-cabelo, guarda-chuva,
     * bate-papo, por-do-sol, corte-de-cabelo and estátua-da-liberdade. Some keys run the words
     * together instead, as in comoassim and saltoalto. Input text holding a space, such as "te
     * amo", does not equal any key by plain string comparison.
     */
    EMOJI_PORTUGUESE_69("te-amo", new String[]{"😍"}, new String[]{}),
    EMOJI_PORTUGUESE_70("olhar", new String[]{"👀"}, new String[]{}),
    EMOJI_PORTUGUESE_71("amor", new String[]{"😍"}, new String[]{}),
    EMOJI_PORTUGUESE_72("decepcionado", new String[]{"😔"}, new String[]{}),
    EMOJI_PORTUGUESE_73("fogo", new String[]{"🔥"}, new String[]{}),
    EMOJI_PORTUGUESE_74("apaixonado", new String[]{"😍"}, new String[]{}),
    EMOJI_PORTUGUESE_75("diabrete", new String[]{"😈"}, new String[]{}),
    EMOJI_PORTUGUESE_76("diabo", new String[]{"😈"}, new String[]{}),
    EMOJI_PORTUGUESE_77("delicioso", new String[]{"😋"}, new String[]{}),
    /**
     * cheirar (a verb) and nariz (a noun) both give 👃. In the same way, ouvir, escutar, orelha and
     * ouvido all give 👂.
     */
    EMOJI_PORTUGUESE_78("manhã", new String[]{"🌅"}, new String[]{}),
    EMOJI_PORTUGUESE_79("doidão", new String[]{"😜"}, new String[]{}),
    EMOJI_PORTUGUESE_80("capela", new String[]{"⛪"}, new String[]{}),
    EMOJI_PORTUGUESE_81("camisa", new String[]{"👕"}, new String[]{}),
    EMOJI_PORTUGUESE_82("boca", new String[]{"👄"}, new String[]{}),
    EMOJI_PORTUGUESE_83("cheirar", new String[]{"👃"}, new String[]{}),
    EMOJI_PORTUGUESE_84("mulher", new String[]{"👩\u200d\u200d"}, new String[]{}),
    EMOJI_PORTUGUESE_85("ganhei", new String[]{"✌"}, new String[]{}),
    EMOJI_PORTUGUESE_86("anel", new String[]{"💍"}, new String[]{}),
    EMOJI_PORTUGUESE_87("corre", new String[]{"🏃"}, new String[]{}),
    EMOJI_PORTUGUESE_88("kaboom", new String[]{"💥"}, new String[]{}),
    EMOJI_PORTUGUESE_89("et", new String[]{"👽"}, new String[]{}),
    EMOJI_PORTUGUESE_90("apaixonados", new String[]{"💏"}, new String[]{}),
    EMOJI_PORTUGUESE_91("coelhinha", new String[]{"👯"}, new String[]{}),
    EMOJI_PORTUGUESE_92("embaraçado", new String[]{"😖"}, new String[]{}),
    EMOJI_PORTUGUESE_93("irmãzinha", new String[]{"\u200d👧\u200d"}, new String[]{}),
    EMOJI_PORTUGUESE_94("felino", new String[]{"🐱"}, new String[]{}),
    EMOJI_PORTUGUESE_95("maluco", new String[]{"😜"}, new String[]{}),
    EMOJI_PORTUGUESE_96("tenda", new String[]{"⛺"}, new String[]{}),
    EMOJI_PORTUGUESE_97("moça", new String[]{"\u200d👧\u200d"}, new String[]{}),
    /**
     * blz, beleza and ok all map to 👌. An abbreviation and its full word are separate keys, so
     * both must be kept if both should match.
     */
    EMOJI_PORTUGUESE_98("blz", new String[]{"👌"}, new String[]{}),
    EMOJI_PORTUGUESE_99("moço", new String[]{"\u200d👦\u200d"}, new String[]{}),
    EMOJI_PORTUGUESE_100("banco", new String[]{"🏦"}, new String[]{}),
    EMOJI_PORTUGUESE_101("tchau", new String[]{"👋"}, new String[]{}),
    EMOJI_PORTUGUESE_102("diamante", new String[]{"💎"}, new String[]{}),
    EMOJI_PORTUGUESE_103("kimono", new String[]{"👘"}, new String[]{}),
    EMOJI_PORTUGUESE_104("garotos", new String[]{"👬"}, new String[]{}),
    EMOJI_PORTUGUESE_105("escola", new String[]{"🏫"}, new String[]{}),
    EMOJI_PORTUGUESE_106("escutar", new String[]{"👂"}, new String[]{}),
    EMOJI_PORTUGUESE_107("rei", new String[]{"👑"}, new String[]{}),
    /**
     * pitoco, criança, moleque and bebê share 👶. Keys of different register map to one emoji, and
     * the table carries nothing about which key is preferred.
     */
    EMOJI_PORTUGUESE_108("pitoco", new String[]{"👶"}, new String[]{}),
    EMOJI_PORTUGUESE_109("suor", new String[]{"😅"}, new String[]{}),
    EMOJI_PORTUGUESE_110("montanha", new String[]{"🗻"}, new String[]{}),
    EMOJI_PORTUGUESE_111("joinha", new String[]{"👍"}, new String[]{}),
    EMOJI_PORTUGUESE_112("abraçar", new String[]{"🙇"}, new String[]{}),
    EMOJI_PORTUGUESE_113("beleza", new String[]{"👌"}, new String[]{}),
    EMOJI_PORTUGUESE_114("sapato", new String[]{"👟"}, new String[]{}),
    EMOJI_PORTUGUESE_115("irmã", new String[]{"\u200d👧\u200d"}, new String[]{}),
    EMOJI_PORTUGUESE_116("coroa", new String[]{"👑"}, new String[]{}),
    EMOJI_PORTUGUESE_117("massagem", new String[]{"💆"}, new String[]{}),
    EMOJI_PORTUGUESE_118("mel", new String[]{"🍯"}, new String[]{}),
    EMOJI_PORTUGUESE_119("gota", new String[]{"💧"}, new String[]{}),
    EMOJI_PORTUGUESE_120("impressionado", new String[]{"😵"}, new String[]{}),
    EMOJI_PORTUGUESE_121("princesa", new String[]{"👸"}, new String[]{}),
    EMOJI_PORTUGUESE_122("cartola", new String[]{"🎩"}, new String[]{}),
    EMOJI_PORTUGUESE_123("verdade", new String[]{"😳"}, new String[]{}),
    EMOJI_PORTUGUESE_124("jeans", new String[]{"👖"}, new String[]{}),
    EMOJI_PORTUGUESE_125("louco", new String[]{"😜"}, new String[]{}),
    EMOJI_PORTUGUESE_126("ver", new String[]{"👀"}, new String[]{}),
    EMOJI_PORTUGUESE_127("barraca", new String[]{"⛺"}, new String[]{}),
    EMOJI_PORTUGUESE_128("voô", new String[]{"✈️"}, new String[]{}),
    EMOJI_PORTUGUESE_129("homens", new String[]{"👬"}, new String[]{}),
    EMOJI_PORTUGUESE_130("penteado", new String[]{"💇"}, new String[]{}),
    EMOJI_PORTUGUESE_131("fagulhas", new String[]{"✨"}, new String[]{}),
    EMOJI_PORTUGUESE_132("ok", new String[]{"👌"}, new String[]{}),
    EMOJI_PORTUGUESE_133("vovó", new String[]{"👵"}, new String[]{}),
    EMOJI_PORTUGUESE_134("mão", new String[]{"✋"}, new String[]{}),
    EMOJI_PORTUGUESE_135("orgulhosa", new String[]{"👰"}, new String[]{}),
    EMOJI_PORTUGUESE_136("bota", new String[]{"👢"}, new String[]{}),
    EMOJI_PORTUGUESE_137("maleta", new String[]{"💼"}, new String[]{}),
    EMOJI_PORTUGUESE_138("tênis", new String[]{"👟"}, new String[]{}),
    EMOJI_PORTUGUESE_139("castelo", new String[]{"🏰"}, new String[]{}),
    EMOJI_PORTUGUESE_140("estrelinha", new String[]{"🌟"}, new String[]{}),
    EMOJI_PORTUGUESE_141("criança", new String[]{"👶"}, new String[]{}),
    EMOJI_PORTUGUESE_142("dançar", new String[]{"💃"}, new String[]{}),
    EMOJI_PORTUGUESE_143("moleque", new String[]{"👶"}, new String[]{}),
    EMOJI_PORTUGUESE_144("curti", new String[]{"👍"}, new String[]{}),
    EMOJI_PORTUGUESE_145("preocupado", new String[]{"😟"}, new String[]{}),
    EMOJI_PORTUGUESE_146("irmão", new String[]{"\u200d👦\u200d"}, new String[]{}),
    EMOJI_PORTUGUESE_147("cumé", new String[]{"😕"}, new String[]{}),
    EMOJI_PORTUGUESE_148("hospital", new String[]{"🏥"}, new String[]{}),
    EMOJI_PORTUGUESE_149("surpreso", new String[]{"😵"}, new String[]{}),
    EMOJI_PORTUGUESE_150("bosta", new String[]{"💩"}, new String[]{}),
    EMOJI_PORTUGUESE_151("macaquinho", new String[]{"🐵"}, new String[]{}),
    EMOJI_PORTUGUESE_152("claro", new String[]{"😳"}, new String[]{}),
    EMOJI_PORTUGUESE_153("desconfiar", new String[]{"😒"}, new String[]{}),
    EMOJI_PORTUGUESE_154("chama", new String[]{"🔥"}, new String[]{}),
    EMOJI_PORTUGUESE_155("sombrinha", new String[]{"☔"}, new String[]{}),
    EMOJI_PORTUGUESE_156("motel", new String[]{"🏨"}, new String[]{}),
    EMOJI_PORTUGUESE_157("paixão", new String[]{"💏"}, new String[]{}),
    EMOJI_PORTUGUESE_158("merda", new String[]{"💩"}, new String[]{}),
    EMOJI_PORTUGUESE_159("correr", new String[]{"🏃"}, new String[]{}),
    EMOJI_PORTUGUESE_160("mágica", new String[]{"🎩"}, new String[]{}),
    EMOJI_PORTUGUESE_161("até", new String[]{"👋"}, new String[]{}),
    EMOJI_PORTUGUESE_162("vó", new String[]{"👵"}, new String[]{}),
    EMOJI_PORTUGUESE_163("irritado", new String[]{"😡"}, new String[]{}),
    EMOJI_PORTUGUESE_164("orgulho", new String[]{"👰"}, new String[]{}),
    EMOJI_PORTUGUESE_165("garota", new String[]{"\u200d👧\u200d"}, new String[]{}),
    EMOJI_PORTUGUESE_166("garoto", new String[]{"\u200d👦\u200d"}, new String[]{}),
    EMOJI_PORTUGUESE_167("esmalte", new String[]{"💅"}, new String[]{}),
    EMOJI_PORTUGUESE_168("roupa", new String[]{"👚"}, new String[]{}),
    EMOJI_PORTUGUESE_169("hehe", new String[]{"😊"}, new String[]{}),
    EMOJI_PORTUGUESE_170("cansado", new String[]{"😴"}, new String[]{}),
    EMOJI_PORTUGUESE_171("polegar", new String[]{"👍"}, new String[]{}),
    EMOJI_PORTUGUESE_172("murro", new String[]{"👊"}, new String[]{}),
    EMOJI_PORTUGUESE_173("fofoca", new String[]{"💬"}, new String[]{}),
    EMOJI_PORTUGUESE_174("loucão", new String[]{"😜"}, new String[]{}),
    EMOJI_PORTUGUESE_175("músculo", new String[]{"💪"}, new String[]{}),
    EMOJI_PORTUGUESE_176("soco", new String[]{"👊"}, new String[]{}),
    EMOJI_PORTUGUESE_177("dança", new String[]{"💃"}, new String[]{}),
    EMOJI_PORTUGUESE_178("bonito", new String[]{"😎"}, new String[]{}),
    EMOJI_PORTUGUESE_179("desconfiado", new String[]{"😒"}, new String[]{}),
    EMOJI_PORTUGUESE_180("xau", new String[]{"👋"}, new String[]{}),
    /**
     * lol here and kkkkk further down both map to 😂. Laughter keys are stored with one exact
     * spelling each, so "kkk" or "kkkkkk" does not equal "kkkkk" under string equality.
     */
    EMOJI_PORTUGUESE_181("lol", new String[]{"😂"}, new String[]{}),
    EMOJI_PORTUGUESE_182("caramba", new String[]{"😱"}, new String[]{}),
    EMOJI_PORTUGUESE_183("cortar-cabelo", new String[]{"💇"}, new String[]{}),
    EMOJI_PORTUGUESE_184("beijo", new String[]{"😘"}, new String[]{}),
    EMOJI_PORTUGUESE_185("cavalinho", new String[]{"🎠"}, new String[]{}),
    EMOJI_PORTUGUESE_186("pessoa", new String[]{"👤"}, new String[]{}),
    EMOJI_PORTUGUESE_187("caveira", new String[]{"💀"}, new String[]{}),
    EMOJI_PORTUGUESE_188("guarda-chuva", new String[]{"☔"}, new String[]{}),
    EMOJI_PORTUGUESE_189("explosão", new String[]{"💥"}, new String[]{}),
    EMOJI_PORTUGUESE_190("dormir", new String[]{"💤"}, new String[]{}),
    EMOJI_PORTUGUESE_191("garotas", new String[]{"👭"}, new String[]{}),
    EMOJI_PORTUGUESE_192("calça", new String[]{"👖"}, new String[]{}),
    EMOJI_PORTUGUESE_193("hotel", new String[]{"🏨"}, new String[]{}),
    EMOJI_PORTUGUESE_194("haha", new String[]{"😄"}, new String[]{}),
    EMOJI_PORTUGUESE_195("capeta", new String[]{"😈"}, new String[]{}),
    EMOJI_PORTUGUESE_196("conversa", new String[]{"💬"}, new String[]{}),
    EMOJI_PORTUGUESE_197("mãos", new String[]{"👐"}, new String[]{}),
    EMOJI_PORTUGUESE_198("ducha", new String[]{"🚿"}, new String[]{}),
    EMOJI_PORTUGUESE_199("força", new String[]{"💪"}, new String[]{}),
    EMOJI_PORTUGUESE_200("polícia", new String[]{"👮"}, new String[]{}),
    EMOJI_PORTUGUESE_201("sorrir", new String[]{"😄"}, new String[]{}),
    EMOJI_PORTUGUESE_202("mercado", new String[]{"🏪"}, new String[]{}),
    EMOJI_PORTUGUESE_203("senhorita", new String[]{"\u200d👧\u200d"}, new String[]{}),
    EMOJI_PORTUGUESE_204("remexer", new String[]{"💃"}, new String[]{}),
    EMOJI_PORTUGUESE_205("guarda", new String[]{"💂"}, new String[]{}),
    EMOJI_PORTUGUESE_206("casa", new String[]{"🏡"}, new String[]{}),
    EMOJI_PORTUGUESE_207("crepúsculo", new String[]{"🌆"}, new String[]{}),
    EMOJI_PORTUGUESE_208("vô", new String[]{"👴"}, new String[]{}),
    EMOJI_PORTUGUESE_209("bebê", new String[]{"👶"}, new String[]{}),
    EMOJI_PORTUGUESE_210("igreja", new String[]{"⛪"}, new String[]{}),
    EMOJI_PORTUGUESE_211("infeliz", new String[]{"😞"}, new String[]{}),
    EMOJI_PORTUGUESE_212("raiva", new String[]{"😡"}, new String[]{}),
    EMOJI_PORTUGUESE_213("furioso", new String[]{"😡"}, new String[]{}),
    EMOJI_PORTUGUESE_214("nariz", new String[]{"👃"}, new String[]{}),
    EMOJI_PORTUGUESE_215("mercadinho", new String[]{"🏪"}, new String[]{}),
    EMOJI_PORTUGUESE_216("pensamento", new String[]{"💭"}, new String[]{}),
    EMOJI_PORTUGUESE_217("indicar", new String[]{"👉"}, new String[]{}),
    EMOJI_PORTUGUESE_218("torre", new String[]{"🗼"}, new String[]{}),
    EMOJI_PORTUGUESE_219("aeroplano", new String[]{"✈️"}, new String[]{}),
    EMOJI_PORTUGUESE_220("caquinha", new String[]{"💩"}, new String[]{}),
    EMOJI_PORTUGUESE_221("homem", new String[]{"👨"}, new String[]{}),
    EMOJI_PORTUGUESE_222("anjinho", new String[]{"😇"}, new String[]{}),
    EMOJI_PORTUGUESE_223("pentear", new String[]{"💇"}, new String[]{}),
    EMOJI_PORTUGUESE_224("ponte", new String[]{"🌉"}, new String[]{}),
    EMOJI_PORTUGUESE_225("feliz", new String[]{"☺"}, new String[]{}),
    EMOJI_PORTUGUESE_226("saltoalto", new String[]{"👠"}, new String[]{}),
    /**
     * The key is exactly five repeated letters. Equality matching makes the count significant: a
     * caller wanting other run lengths must normalize the input first or add more constants.
     */
    EMOJI_PORTUGUESE_227("caminhar", new String[]{"🚶"}, new String[]{}),
    EMOJI_PORTUGUESE_228("anjo", new String[]{"😇"}, new String[]{}),
    EMOJI_PORTUGUESE_229("corte-de-cabelo", new String[]{"💇"}, new String[]{}),
    EMOJI_PORTUGUESE_230("extraterrestre", new String[]{"👽"}, new String[]{}),
    EMOJI_PORTUGUESE_231("delícia", new String[]{"😋"}, new String[]{}),
    EMOJI_PORTUGUESE_232("kkkkk", new String[]{"😂"}, new String[]{}),
    EMOJI_PORTUGUESE_233("playboy", new String[]{"👯"}, new String[]{}),
    EMOJI_PORTUGUESE_234("morro", new String[]{"🗻"}, new String[]{}),
    EMOJI_PORTUGUESE_235("macaco", new String[]{"🐵"}, new String[]{}),
    EMOJI_PORTUGUESE_236("adeus", new String[]{"👋"}, new String[]{}),
    /**
     * coração and s2 both map to ♥️. A key can be a short chat token made of a letter and a digit,
     * not only a dictionary word.
     */
    EMOJI_PORTUGUESE_237("rapido", new String[]{"💨"}, new String[]{}),
    EMOJI_PORTUGUESE_238("ouvido", new String[]{"👂"}, new String[]{}),
    EMOJI_PORTUGUESE_239("botina", new String[]{"👢"}, new String[]{}),
    EMOJI_PORTUGUESE_240("par", new String[]{"👫"}, new String[]{}),
    EMOJI_PORTUGUESE_241("chuteira", new String[]{"👟"}, new String[]{}),
    EMOJI_PORTUGUESE_242("coração", new String[]{"♥️"}, new String[]{}),
    EMOJI_PORTUGUESE_243("beijos", new String[]{"😘"}, new String[]{}),
    EMOJI_PORTUGUESE_244("ideia", new String[]{"💭"}, new String[]{}),
    EMOJI_PORTUGUESE_245("s2", new String[]{"♥️"}, new String[]{}),
    /**
     * tio and tia reuse 👴 and 👵, the same emoji as avô, vovô, vô and avó, vovó, vó. Several family
     * terms collapse onto the two elderly-person symbols.
     */
    EMOJI_PORTUGUESE_246("comoassim", new String[]{"😕"}, new String[]{}),
    EMOJI_PORTUGUESE_247("fábrica", new String[]{"🏭"}, new String[]{}),
    EMOJI_PORTUGUESE_248("sandália", new String[]{"👡"}, new String[]{}),
    EMOJI_PORTUGUESE_249("apontar", new String[]{"👉"}, new String[]{}),
    EMOJI_PORTUGUESE_250("noite", new String[]{"🌃"}, new String[]{}),
    EMOJI_PORTUGUESE_251("tio", new String[]{"👴"}, new String[]{}),
    EMOJI_PORTUGUESE_252("crânio", new String[]{"💀"}, new String[]{}),
    EMOJI_PORTUGUESE_253("casal", new String[]{"👫"}, new String[]{}),
    EMOJI_PORTUGUESE_254("sacola", new String[]{"👝"}, new String[]{}),
    EMOJI_PORTUGUESE_255("tia", new String[]{"👵"}, new String[]{}),
    EMOJI_PORTUGUESE_256("biquini", new String[]{"👙"}, new String[]{}),
    EMOJI_PORTUGUESE_257("bate-papo", new String[]{"💬"}, new String[]{}),
    EMOJI_PORTUGUESE_258("cocô", new String[]{"💩"}, new String[]{}),
    EMOJI_PORTUGUESE_259("sonolento", new String[]{"😴"}, new String[]{}),
    EMOJI_PORTUGUESE_260("lábios", new String[]{"👄"}, new String[]{}),
    EMOJI_PORTUGUESE_261("palmas", new String[]{"👏"}, new String[]{}),
    EMOJI_PORTUGUESE_262("carteira", new String[]{"👛"}, new String[]{}),
    EMOJI_PORTUGUESE_263("batom", new String[]{"💄"}, new String[]{}),
    EMOJI_PORTUGUESE_264("camiseta", new String[]{"👕"}, new String[]{}),
    EMOJI_PORTUGUESE_265("inseto", new String[]{"🐞"}, new String[]{}),
    EMOJI_PORTUGUESE_266("alienígena", new String[]{"👽"}, new String[]{}),
    EMOJI_PORTUGUESE_267("alegre", new String[]{"😊"}, new String[]{}),
    EMOJI_PORTUGUESE_268("corrida", new String[]{"🏃"}, new String[]{}),
    EMOJI_PORTUGUESE_269("estátua-da-liberdade", new String[]{"🗽"}, new String[]{}),
    EMOJI_PORTUGUESE_270("por-do-sol", new String[]{"🌆"}, new String[]{}),
    EMOJI_PORTUGUESE_271("escritório", new String[]{"🏢"}, new String[]{}),
    EMOJI_PORTUGUESE_272("chorando", new String[]{"😭"}, new String[]{}),
    EMOJI_PORTUGUESE_273("capetinha", new String[]{"😈"}, new String[]{}),
    EMOJI_PORTUGUESE_274("porrada", new String[]{"👊"}, new String[]{}),
    EMOJI_PORTUGUESE_275("carrossel", new String[]{"🎠"}, new String[]{}),
    EMOJI_PORTUGUESE_276("correios", new String[]{"🏤"}, new String[]{}),
    EMOJI_PORTUGUESE_277("estrela", new String[]{"🌟"}, new String[]{}),
    EMOJI_PORTUGUESE_278("venci", new String[]{"✌"}, new String[]{}),
    EMOJI_PORTUGUESE_279("mulheres", new String[]{"👭"}, new String[]{}),
    EMOJI_PORTUGUESE_280("olhos", new String[]{"👀"}, new String[]{}),
    EMOJI_PORTUGUESE_281("gravata", new String[]{"👔"}, new String[]{}),
    EMOJI_PORTUGUESE_282("lar", new String[]{"🏡"}, new String[]{}),
    EMOJI_PORTUGUESE_283("vitória", new String[]{"✌"}, new String[]{}),
    EMOJI_PORTUGUESE_284("mico", new String[]{"🐵"}, new String[]{}),
    EMOJI_PORTUGUESE_285("miquinho", new String[]{"🐵"}, new String[]{}),
    EMOJI_PORTUGUESE_286("fogaréu", new String[]{"🔥"}, new String[]{}),
    EMOJI_PORTUGUESE_287("afinidade", new String[]{"💕"}, new String[]{}),
    EMOJI_PORTUGUESE_288("casamento", new String[]{"💒"}, new String[]{}),
    /**
     * The semicolon after the last constant ends the constant list, and Java requires it because
     * fields and methods follow. A new entry goes before it, with a comma after the previous
     * constant. Give it suffix 295 so that names keep matching ordinals.
     */
    EMOJI_PORTUGUESE_289("amanhecer", new String[]{"🌇"}, new String[]{}),
    EMOJI_PORTUGUESE_290("gatinho", new String[]{"🐱"}, new String[]{}),
    EMOJI_PORTUGUESE_291("dormi", new String[]{"😴"}, new String[]{}),
    EMOJI_PORTUGUESE_292("trabalhador", new String[]{"👷"}, new String[]{}),
    EMOJI_PORTUGUESE_293("sonho", new String[]{"💭"}, new String[]{}),
    EMOJI_PORTUGUESE_294("eua", new String[]{"🗽"}, new String[]{});

    /**
     * The key is fixed per constant. It holds lowercase text, possibly with accents, hyphens or
     * digits, and is never trimmed or normalized here. It is assigned only in the constructor, so
     * it keeps the literal given in the constant list.
     */
    private String key;
    /**
     * The values array holds the emoji strings offered for the key. Every constant in this list
     * stores exactly one element, so index 0 is the only valid index.
     */
    private String[] values;
    /**
     * Every constant in this list stores an empty array here. Code reading this field has to
     * handle length 0 and cannot assume it mirrors values.
     */
    private String[] nougatValues;

    /**
     * Runs once per constant while the enum class initializes, in declaration order. It stores the
     * three references as passed, with no copying, null check or validation. A null array or key
     * written into a constant would be kept and later returned by the getters unchanged.
     */
    EmojiDataPortuguese(String key, String[] values, String[] nougatValues) {
        this.key = key;
        this.values = values;
        this.nougatValues = nougatValues;
    }

    /**
     * Returns the key exactly as declared, accents and hyphens included. Any case folding, accent
     * stripping or space-to-hyphen conversion must happen in the caller before it compares.
     */
    public String getKey() {
        return key;
    }

    /**
     * Returns the array object stored in the constant, not a copy. Because each constant exists
     * once per class loader, a write into this array changes what every later caller sees, so
     * callers must treat it as read-only. For every constant here the array has length 1, so
     * getValues()[0] is the emoji.
     */
    public String[] getValues() {
        return values;
    }

    /**
     * Returns the stored nougatValues array itself, which is empty for every constant in the list.
     * Reading element 0 would throw ArrayIndexOutOfBoundsException, so a caller that prefers this
     * array must check its length and fall back to getValues() when it is zero.
     */
    public String[] getNougatValues() {
        return nougatValues;
    }
}
