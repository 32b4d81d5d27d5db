/*
 * Turns hanzi into toneless pinyin. Each character is encoded as GB2312, its two bytes are read as
 * one number, and a binary search over the sorted syllable start codes picks the syllable whose
 * range holds that number. TABLE is parsed once, in the constructor, into two parallel arrays, and
 * a small exception map is consulted before any encoding. getSelling applies convert to every
 * character and keeps whatever convert rejects. getInstance hands out one lazily built shared
 * parser.
 */
package com.dq.xqax.util

import java.nio.charset.Charset

/**
 * 汉字转拼音（无声调），用于品牌列表按拼音首字母排序。
 * GB2312 一级汉字按拼音排列，所以一个汉字的 GB2312 编码落在哪个音节的起始编码之后，就读哪个音节。
 */
class CharacterParser private constructor() {

    /**
     * Each syllable with the GB2312 code of its first level-1 hanzi, in code order. ü is written v.
     */
    private val syllables: Array<String>
    /**
     * Parallel to syllables, so the same index gives a syllable and its start code. It must be
     * strictly ascending, because convert's binary search relies on that order.
     */
    private val startCodes: IntArray

    init {
        // Joining the rows and splitting on a single space yields one "syllable=HEX" entry per
        // element. Entries must therefore be separated by exactly one space, since split does not
        // collapse runs of spaces.
        val pairs = TABLE.joinToString(" ").split(" ")
        syllables = Array(pairs.size) { pairs[it].substringBefore('=') }
        // Parses the hex part: "ai=B0A3" gives syllable "ai" with start code 0xB0A3 (45219).
        startCodes = IntArray(pairs.size) { pairs[it].substringAfter('=').toInt(16) }
    }

    /**
     * 单个字符的拼音；不是一级汉字（也不在补充表里）时返回 null
     */
    fun convert(c: Char): String? {
        // Checked before the GB2312 lookup, so an entry here overrides whatever the table would
        // give and also covers characters outside the level-1 range.
        EXTRA[c]?.let { return it }
        val bytes = c.toString().toByteArray(GB2312)
        // A character GB2312 cannot encode comes out as the single byte '?'.
        if (bytes.size != 2) return null
        // The first byte is the high byte, and masking with 0xFF undoes Byte's sign: bytes 0xB0,
        // 0xA5 give 0xB0A5.
        val code = (bytes[0].toInt() and 0xFF) * 256 + (bytes[1].toInt() and 0xFF)
        // Symbols below the level-1 zone and level-2 hanzi above it return null, because the table
        // only orders level-1 characters by pinyin.
        if (code < FIRST_LEVEL_START || code > FIRST_LEVEL_END) return null
        // Search invariant: startCodes[low] <= code. It holds from the start because code >=
        // FIRST_LEVEL_START, which equals startCodes[0].
        var low = 0
        var high = startCodes.size - 1
        // The last start code that is not greater than code.
        while (low < high) {
            // Rounding mid up keeps low = mid from looping forever when high = low + 1. Trace for
            // 0xB0A5: the search settles on "ai" (0xB0A3), because the next start, "an", is
            // 0xB0B0.
            val mid = (low + high + 1) ushr 1
            if (startCodes[mid] <= code) low = mid else high = mid - 1
        }
        // Every code from the last start code, 0xD7F2, up to FIRST_LEVEL_END falls to "zuo".
        return syllables[low]
    }

    /**
     * 整个字符串的拼音，非汉字原样保留；null 或空串返回 "#"，调用方总能取到首字符
     */
    fun getSelling(chs: String?): String {
        if (chs.isNullOrEmpty()) return "#"
        val buffer = StringBuilder()
        for (c in chs) {
            // Pinyin comes out lowercase while other characters keep their original form, so the
            // result can mix letters, digits and untranslated characters.
            buffer.append(convert(c) ?: c.toString())
        }
        return buffer.toString()
    }

    companion object {
        private val GB2312: Charset = Charset.forName("GB2312")
        private const val FIRST_LEVEL_START = 0xB0A1
        private const val FIRST_LEVEL_END = 0xD7F9

        /**
         * 帧 sits among the zheng codes; the others are level-2 hanzi (ordered by radical, not by
         * pinyin) that start car brand names.
         */
        private val EXTRA = mapOf(
            '帧' to "zhen", '讴' to "ou", '岚' to "lan", '奕' to "yi", '昊' to "hao",
            '睿' to "rui", '祺' to "qi", '麒' to "qi", '骐' to "qi", '吒' to "zha",
            '氪' to "ke", '皓' to "hao"
        )

        /**
         * Rows must stay in ascending code order across row breaks. A new syllable has to go where
         * its start code sorts, or the search returns wrong syllables.
         */
        private val TABLE = arrayOf(
        "a=B0A1 ai=B0A3 an=B0B0 ang=B0B9 ao=B0BC ba=B0C5 bai=B0D7 ban=B0DF",
        "bang=B0EE bao=B0FA bei=B1AD ben=B1BC beng=B1C0 bi=B1C6 bian=B1DE biao=B1EA",
        "bie=B1EE bin=B1F2 bing=B1F8 bo=B2A3 bu=B2B6 ca=B2C1 cai=B2C2 can=B2CD",
        "cang=B2D4 cao=B2D9 ce=B2DE ceng=B2E3 cha=B2E5 chai=B2F0 chan=B2F3 chang=B2FD",
        "chao=B3AC che=B3B5 chen=B3BB cheng=B3C5 chi=B3D4 chong=B3E4 chou=B3E9 chu=B3F5",
        "chuai=B4A7 chuan=B4A8 chuang=B4AF chui=B4B5 chun=B4BA chuo=B4C1 ci=B4C3 cong=B4CF",
        "cou=B4D5 cu=B4D6 cuan=B4DA cui=B4DD cun=B4E5 cuo=B4E8 da=B4EE dai=B4F4",
        "dan=B5A2 dang=B5B1 dao=B5B6 de=B5C2 deng=B5C5 di=B5CC dian=B5DF diao=B5EF",
        "die=B5F8 ding=B6A1 diu=B6AA dong=B6AB dou=B6B5 du=B6BD duan=B6CB dui=B6D1",
        "dun=B6D5 duo=B6DE e=B6EA en=B6F7 er=B6F8 fa=B7A2 fan=B7AA fang=B7BB",
        "fei=B7C6 fen=B7D2 feng=B7E1 fo=B7F0 fou=B7F1 fu=B7F2 ga=B8C1 gai=B8C3",
        "gan=B8C9 gang=B8D4 gao=B8DD ge=B8E7 gei=B8F8 gen=B8F9 geng=B8FB gong=B9A4",
        "gou=B9B3 gu=B9BC gua=B9CE guai=B9D4 guan=B9D7 guang=B9E2 gui=B9E5 gun=B9F5",
        "guo=B9F8 ha=B9FE hai=BAA1 han=BAA8 hang=BABB hao=BABE he=BAC7 hei=BAD9",
        "hen=BADB heng=BADF hong=BAE4 hou=BAED hu=BAF4 hua=BBA8 huai=BBB1 huan=BBB6",
        "huang=BBC4 hui=BBD2 hun=BBE7 huo=BBED ji=BBF7 jia=BCCE jian=BCDF jiang=BDA9",
        "jiao=BDB6 jie=BDD2 jin=BDED jing=BEA3 jiong=BEBC jiu=BEBE ju=BECF juan=BEE8",
        "jue=BEEF jun=BEF9 ka=BFA6 kai=BFAA kan=BFAF kang=BFB5 kao=BFBC ke=BFC0",
        "ken=BFCF keng=BFD3 kong=BFD5 kou=BFD9 ku=BFDD kua=BFE4 kuai=BFE9 kuan=BFED",
        "kuang=BFEF kui=BFF7 kun=C0A4 kuo=C0A8 la=C0AC lai=C0B3 lan=C0B6 lang=C0C5",
        "lao=C0CC le=C0D5 lei=C0D7 leng=C0E2 li=C0E5 lia=C1A9 lian=C1AA liang=C1B8",
        "liao=C1C3 lie=C1D0 lin=C1D5 ling=C1E1 liu=C1EF long=C1FA lou=C2A5 lu=C2AB",
        "lv=C2BF luan=C2CD lve=C2D3 lun=C2D5 luo=C2DC ma=C2E8 mai=C2F1 man=C2F7",
        "mang=C3A2 mao=C3A8 me=C3B4 mei=C3B5 men=C3C5 meng=C3C8 mi=C3D0 mian=C3DE",
        "miao=C3E7 mie=C3EF min=C3F1 ming=C3F7 miu=C3FD mo=C3FE mou=C4B1 mu=C4B4",
        "na=C4C3 nai=C4CA nan=C4CF nang=C4D2 nao=C4D3 ne=C4D8 nei=C4D9 nen=C4DB",
        "neng=C4DC ni=C4DD nian=C4E8 niang=C4EF niao=C4F1 nie=C4F3 nin=C4FA ning=C4FB",
        "niu=C5A3 nong=C5A7 nu=C5AB nv=C5AE nuan=C5AF nve=C5B0 nuo=C5B2 o=C5B6",
        "ou=C5B7 pa=C5BE pai=C5C4 pan=C5CA pang=C5D2 pao=C5D7 pei=C5DE pen=C5E7",
        "peng=C5E9 pi=C5F7 pian=C6AA piao=C6AE pie=C6B2 pin=C6B4 ping=C6B9 po=C6C2",
        "pu=C6CB qi=C6DA qia=C6FE qian=C7A3 qiang=C7B9 qiao=C7C1 qie=C7D0 qin=C7D5",
        "qing=C7E0 qiong=C7ED qiu=C7EF qu=C7F7 quan=C8A6 que=C8B1 qun=C8B9 ran=C8BB",
        "rang=C8BF rao=C8C4 re=C8C7 ren=C8C9 reng=C8D3 ri=C8D5 rong=C8D6 rou=C8E0",
        "ru=C8E3 ruan=C8ED rui=C8EF run=C8F2 ruo=C8F4 sa=C8F6 sai=C8F9 san=C8FD",
        "sang=C9A3 sao=C9A6 se=C9AA sen=C9AD seng=C9AE sha=C9AF shai=C9B8 shan=C9BA",
        "shang=C9CA shao=C9D2 she=C9DD shen=C9E9 sheng=C9F9 shi=CAA6 shou=CAD5 shu=CADF",
        "shua=CBA2 shuai=CBA4 shuan=CBA8 shuang=CBAA shui=CBAD shun=CBB1 shuo=CBB5 si=CBB9",
        "song=CBC9 sou=CBD1 su=CBD5 suan=CBE1 sui=CBE4 sun=CBEF suo=CBF2 ta=CBFA",
        "tai=CCA5 tan=CCAE tang=CCC0 tao=CCCD te=CCD8 teng=CCD9 ti=CCDD tian=CCEC",
        "tiao=CCF4 tie=CCF9 ting=CCFC tong=CDA8 tou=CDB5 tu=CDB9 tuan=CDC4 tui=CDC6",
        "tun=CDCC tuo=CDCF wa=CDDA wai=CDE1 wan=CDE3 wang=CDF4 wei=CDFE wen=CEC1",
        "weng=CECB wo=CECE wu=CED7 xi=CEF4 xia=CFB9 xian=CFC6 xiang=CFE0 xiao=CFF4",
        "xie=D0A8 xin=D0BD xing=D0C7 xiong=D0D6 xiu=D0DD xu=D0E6 xuan=D0F9 xue=D1A5",
        "xun=D1AB ya=D1B9 yan=D1C9 yang=D1EA yao=D1FB ye=D2AC yi=D2BB yin=D2F0",
        "ying=D3A2 yo=D3B4 yong=D3B5 you=D3C4 yu=D3D8 yuan=D4A7 yue=D4BB yun=D4C5",
        "za=D4D1 zai=D4D4 zan=D4DB zang=D4DF zao=D4E2 ze=D4F0 zei=D4F4 zen=D4F5",
        "zeng=D4F6 zha=D4FA zhai=D5AA zhan=D5B0 zhang=D5C1 zhao=D5D0 zhe=D5DA zhen=D5E4",
        "zheng=D5F4 zhi=D6A5 zhong=D6D0 zhou=D6DB zhu=D6E9 zhua=D7A5 zhuai=D7A7 zhuan=D7A8",
        "zhuang=D7AE zhui=D7B5 zhun=D7BB zhuo=D7BD zi=D7C8 zong=D7D7 zou=D7DE zu=D7E2",
        "zuan=D7EA zui=D7EC zun=D7F0 zuo=D7F2"
        )

        /**
         * Volatile, so a thread that reads a non-null instance outside the lock also sees its
         * arrays fully initialized.
         */
        @Volatile
        private var instance: CharacterParser? = null

        /**
         * Double-checked: the unlocked read serves the common case, and the second check inside
         * synchronized keeps two threads from both building a parser.
         */
        @JvmStatic
        fun getInstance(): CharacterParser =
            instance ?: synchronized(this) { instance ?: CharacterParser().also { instance = it } }
    }
}
