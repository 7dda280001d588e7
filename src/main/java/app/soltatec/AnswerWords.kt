package app.soltatec

import android.content.Context

/**
 * Lists that read from context resolve their strings once, at construction, in the locale active
 * then; apostrophes are stripped from the localized names.
 */
class AnswerWords(context: Context) {
    
    /**
     * Each list mixes several languages, so one list covers every supported language without
     * checking the locale.
     */
    val yesWords = listOf("yes", "да", "ja", "si", "sim", "так", "oui", "はい", "うん", "そう")
    val noWords = listOf("no", "нет", "nein", "no", "nao", "ні", "non", "いいえ", "ううん", "違う")

    /** Level 0's answers to "Do you need help?": yes (primary) or no (alternate). */
    val primary: List<String> get() = yesWords
    val alternate: List<String> get() = noWords
    
    // Plus/Minus synonyms (built but not kept)
    init {
        listOf("plus", "плюс", "+", "plus", "più", "mais", "plus", "más", "плюс", "プラス")
        listOf("minus", "минус", "-", "minus", "meno", "menos", "moins", "menos", "мінус", "マイナス")
    }
    
    // Unit synonyms
    val kilometerWords = listOf("km", "kilometer", "kilometers", "chilometro", "chilometri", "kilometro", "kilometros", "quilometros", "quilometro", "kilometre", "kilometres", "км", "киломметр", "километров", "кілометр", "кілометрів", "キロ", "キロメートル")
    /**
     * The abbreviation "mi" is included alongside singular and plural forms in each language.
     */
    val mileWords = listOf("mi", "mile", "miles", "миль", "милей", "миля", "mille", "milles", "meile", "meilen", "millas", "milla", "milha", "milhas", "miglia", "miglio", "マイル")
    
    // Number synonyms
    val elevenWords = listOf("eleven", "11", "одиннадцать", "once", "elf", "onze", "одинадцять", "undici", "十一", "じゅういち")
    /**
     * Same entries as elevenWords minus the two Japanese forms.
     */
    val elevenShortWords = listOf("eleven", "11", "одиннадцать", "once", "elf", "onze", "одинадцять", "undici")
    val thirteenWords = listOf("13")
    val sixtyFiveWords = listOf("65")
    
    // Object synonyms
    val triangleWords = listOf("triangle", "triangles", "треугольник", "треугольники", "dreieck", "dreiecke", "triangulo", "triangulos", "triángulo", "triángulos", "triangulo", "triangulos", "triangle", "triangles", "трикутник", "трикутники", "triangolo", "triangoli", "三角形", "さんかくけい")
    val mangoWords = listOf("mango", "манго", "mangos", "manga", "mangas", "mangue", "マンゴー")
    /**
     * Full-width digits are listed too, so input typed in full-width form is present as its own
     * entry.
     */
    val binaryWords = listOf("101", "0101", "０１０１")

    // Sign patterns (built but not kept)
    init {
        listOf("-+-+-", "-++--")
    }
    
    // Names/words
    val apolloWords = listOf(*arrayOf(
        "apollo13", "apollo-13", "apollo 13", "apollo", "аполлон13", "аполлон-13", "аполлон 13", "аполлон",
        "apolo13", "apolo-13", "apolo 13", "apolo", "apollon", "apollon13", "apollon-13", "apollon 13",
        "アポロ13", "アポロ-13", "アポロ 13"
    ))
    val acdcWords = listOf("acdc")
    /**
     * Only country names are listed; adjectives such as Italian are not among the entries.
     */
    val italyWords = listOf("italy", "италия", "italien", "italia", "італія", "italie", "イタリア")
    /**
     * Accented and unaccented spellings, such as marrón and marron, are both listed.
     */
    val brownWords = listOf("brown", "коричневый", "braun", "marrón", "marron", "marrom", "castanho", "коричневий", "marrone", "茶色", "ちゃいろ")
    /**
     * Case variants, ß/ss/s spellings and forms with or without articles are each written out as
     * separate entries.
     */
    val ursaMajorWords = listOf(*arrayOf(
        "Ursa Major", "Great Bear", "Big Dipper", "большая медведица",
        "großer bär", "groser bär", "grosser bär", "großer bar", "groser bar", "grosser bar", "großer wagen", "groser wagen", "grosser wagen",
        "osa mayor", "de la osa mayor", "la osa mayor", "de osa mayor", "la de osa mayor", "el carro mayor", "el carro", "cazo", "la ballena",
        "ursa major", "ursa maior", "ursae majoris", "grande ourse", "Велика Ведмедиця", "Великий Віз",
        "Orsa Maggiore", "L'Orsa Maggiore", "LOrsa Maggiore", "Ursae Majoris", "おおぐま座", "大熊座"
    ))
    /**
     * Besides heart, words for love and loving are accepted, with and without an article.
     */
    val heartWords = listOf(*arrayOf(
        "heart", "love", "сердце", "любовь", "un corazón", "corazón", "un corazon", "corazon", "amor",
        "liebe", "ein herz", "herz", "coracao", "amar", "amor", "серце", "кохання", "coeur", "aimer",
        "lamour", "l'amour", "cuore", "amore", "ハート", "愛", "こころ", "心"
    ))
    /**
     * Short forms, digit-numbered and word-numbered model names are all listed, including the bare
     * "ps".
     */
    val playstationWords = listOf(*arrayOf(
        "playstation", "ps", "ps5", "ps4", "ps3", "ps2", "ps1", "ps4 pro",
        "playstation five", "playstation four", "playstation four pro", "playstation three", "playstation two", "playstation one",
        "playstation 5", "playstation 4", "playstation 4 pro", "playstation 3", "playstation 2", "playstation 1",
        "プレイステーション"
    ))
    /**
     * Both gendered adjective forms and the noun are listed for languages that inflect them.
     */
    val lazyWords = listOf(*arrayOf(
        "lazy", "laziness", "лень", "ленивый", "faul", "faulheit", "pereza", "perezosa", "perezoso",
        "preguicoso", "preguicosa", "preguica", "лінь", "лінивий", "ледачий",
        "paresseuse", "paresseux", "paresse", "pigra", "pigro", "pigrizia"
    ))
    /**
     * Entries here are multi-word phrases containing spaces, alongside single joined forms such as
     * bermudadreieck.
     */
    val bermudaTriangleWords = listOf(*arrayOf(
        "bermuda triangle", "devils triangle", "hurricane alley", "бермудский треугольник",
        "bermudadreieck", "teufelsdreieck", "triángulo de las bermudas", "triangulo de las bermudas",
        "triangulo bermudas", "triángulo bermudas", "triangulo das bermudas", "poligono das bermudas",
        "бермудський трикутник",
        "triangle des bermudes", "triangle bermudes", "triangolo delle bermude", "triangolo bermude",
        "バミューダトライアングル", "バミューダ三角地帯"
    ))
    
    // Localized names
    val localizedNames = listOf(*arrayOf(
        context.getString(2131886750).replace("'", ""),
        context.getString(2131886761).replace("'", ""),
        context.getString(2131886749).replace("'", ""),
        context.getString(2131886751).replace("'", ""),
        context.getString(2131886760).replace("'", ""),
        context.getString(2131886752).replace("'", ""),
        context.getString(2131886765).replace("'", ""),
        context.getString(2131886753).replace("'", ""),
        context.getString(2131886755).replace("'", ""),
        context.getString(2131886756).replace("'", "")
    ))
    
    // Palindrome words by language
    val palindromeWords = listOf(*arrayOf(
        "palindrome", "palindromes", "palindrom", "palindroms", "палиндром", "палиндромы", "полиндром", "полиндромы",
        "palindrom", "palindrome", "palíndromo", "palíndromos", "palindromo", "palindromos", "palindromos", "palindromo",
        "palindrome", "palindromes", "паліндром", "перевертень", "паліндромон", "паліндроми", "перевертні", "паліндромони",
        "palindromo", "palindroma", "palindromi", "回文", "かいぶん"
    ))
    
    // Level completed pairs
    val levelCompletedPairs = listOf(*arrayOf(
        Pair("level", "completed"),
        Pair("уровень", "пройден"),
        Pair("level", "abgeschlossen"),
        Pair("nivel", "completado"),
        Pair("nivel", "concluido"),
        Pair("nivel", "concluido"),
        Pair("niveau", "termine"),
        Pair("рівень", "пройдено"),
        Pair("рівень", "пройдено"),
        Pair("livello", "completato"),
        Pair("レベル", "クリア"),
        Pair("レベル", "完了")
    ))
    
    // Localized words
    val localizedWords = listOf(*arrayOf(
        context.getString(2131886438),
        context.getString(2131886445),
        context.getString(2131886436),
        context.getString(2131886435),
        context.getString(2131886437),
        context.getString(2131886446),
        context.getString(2131886450),
        context.getString(2131886440),
        context.getString(2131886441)
    ))

    /** Level 21: five in binary. */
    val answers: List<String> get() = binaryWords
    /** Level 25: the text of its QR code, in each language. */
    val level25Answers: List<String> get() = localizedWords
    /** Level 26: the band the first letters of the four cities spell. */
    val level26Answers: List<String> get() = acdcWords
    /** Level 28: the number after 1, 3, 5, 7, 9. */
    val level28Answers: List<String> get() = elevenShortWords
    /** Level 29: a baker's dozen, then the word for a sloth. */
    val level29FirstStep: List<String> get() = thirteenWords
    val level29SecondStep: List<String> get() = lazyWords
    /** Level 31: a word that reads the same both ways (typed backwards). */
    val level31: List<String> get() = palindromeWords
    /** Level 5: a word that reads the same both ways. */
    val validAnswers: List<String> get() = palindromeWords
    /** Level 8: the shape the words make. */
    val level8: List<String> get() = triangleWords
    /** Level 9: its own question, in each language. */
    val level9: List<String> get() = localizedNames
    /** Level 10: the units of the Moon's distance. */
    val kilometers: List<String> get() = kilometerWords
    val miles: List<String> get() = mileWords
    /** Level 11: the country shaped like a boot. */
    val level11: List<String> get() = italyWords
    /** Level 12: the number under the box. */
    val level12: List<String> get() = sixtyFiveWords
    /** Level 13 (from level 35): the mission of "Houston, we have a problem". */
    val level13: List<String> get() = apolloWords
    /** Level 14: red and green paint mixed. */
    val level14: List<String> get() = brownWords
    /** Level 16: the constellation of the night sky. */
    val level16Answers: List<String> get() = ursaMajorWords
    /** Level 17: the picture of words. */
    val level17Answers: List<String> get() = heartWords
    /** Level 38: both words of a pair (level completed). */
    val items: List<Pair<String, String>> get() = levelCompletedPairs
    /** Level 40: no, after the yes of primary. */
    val secondary: List<String> get() = noWords
    /** Level 45: yes. */
    val level45: List<String> get() = yesWords
    /** Level 47: the players of a football team. */
    val level47: List<String> get() = elevenWords
    /** Level 48: the console with the four button signs. */
    val level48: List<String> get() = playstationWords
}
