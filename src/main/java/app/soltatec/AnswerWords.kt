package app.soltatec

import android.content.Context
import l4.g_2
import app.readonly.k_2

/**
 * Lists that read from context resolve their strings once, at construction, in the locale active
 * then; apostrophes are stripped from the localized names.
 */
class AnswerWords(context: Context) {
    
    /**
     * Each list mixes several languages, so one list covers every supported language without
     * checking the locale.
     */
    val yesWords = k_2.j0(arrayOf("yes", "да", "ja", "si", "sim", "так", "oui", "はい", "うん", "そう"))
    val noWords = k_2.j0(arrayOf("no", "нет", "nein", "no", "nao", "ні", "non", "いいえ", "ううん", "違う"))
    
    // Plus/Minus synonyms (built but not kept)
    init {
        k_2.j0(arrayOf("plus", "плюс", "+", "plus", "più", "mais", "plus", "más", "плюс", "プラス"))
        k_2.j0(arrayOf("minus", "минус", "-", "minus", "meno", "menos", "moins", "menos", "мінус", "マイナス"))
    }
    
    // Unit synonyms
    val kilometerWords = k_2.j0(arrayOf("km", "kilometer", "kilometers", "chilometro", "chilometri", "kilometro", "kilometros", "quilometros", "quilometro", "kilometre", "kilometres", "км", "киломметр", "километров", "кілометр", "кілометрів", "キロ", "キロメートル"))
    /**
     * The abbreviation "mi" is included alongside singular and plural forms in each language.
     */
    val mileWords = k_2.j0(arrayOf("mi", "mile", "miles", "миль", "милей", "миля", "mille", "milles", "meile", "meilen", "millas", "milla", "milha", "milhas", "miglia", "miglio", "マイル"))
    
    // Number synonyms
    val elevenWords = k_2.j0(arrayOf("eleven", "11", "одиннадцать", "once", "elf", "onze", "одинадцять", "undici", "十一", "じゅういち"))
    /**
     * Same entries as elevenWords minus the two Japanese forms.
     */
    val elevenShortWords = k_2.j0(arrayOf("eleven", "11", "одиннадцать", "once", "elf", "onze", "одинадцять", "undici"))
    val thirteenWords = k_2.j0(arrayOf("13"))
    val sixtyFiveWords = k_2.j0(arrayOf("65"))
    
    // Object synonyms
    val triangleWords = k_2.j0(arrayOf("triangle", "triangles", "треугольник", "треугольники", "dreieck", "dreiecke", "triangulo", "triangulos", "triángulo", "triángulos", "triangulo", "triangulos", "triangle", "triangles", "трикутник", "трикутники", "triangolo", "triangoli", "三角形", "さんかくけい"))
    val mangoWords = k_2.j0(arrayOf("mango", "манго", "mangos", "manga", "mangas", "mangue", "マンゴー"))
    /**
     * Full-width digits are listed too, so input typed in full-width form is present as its own
     * entry.
     */
    val binaryWords = k_2.j0(arrayOf("101", "0101", "０１０１"))

    // Sign patterns (built but not kept)
    init {
        k_2.j0(arrayOf("-+-+-", "-++--"))
    }
    
    // Names/words
    val apolloWords = k_2.j0(arrayOf(
        "apollo13", "apollo-13", "apollo 13", "apollo", "аполлон13", "аполлон-13", "аполлон 13", "аполлон",
        "apolo13", "apolo-13", "apolo 13", "apolo", "apollon", "apollon13", "apollon-13", "apollon 13",
        "アポロ13", "アポロ-13", "アポロ 13"
    ))
    val acdcWords = k_2.j0(arrayOf("acdc"))
    /**
     * Only country names are listed; adjectives such as Italian are not among the entries.
     */
    val italyWords = k_2.j0(arrayOf("italy", "италия", "italien", "italia", "італія", "italie", "イタリア"))
    /**
     * Accented and unaccented spellings, such as marrón and marron, are both listed.
     */
    val brownWords = k_2.j0(arrayOf("brown", "коричневый", "braun", "marrón", "marron", "marrom", "castanho", "коричневий", "marrone", "茶色", "ちゃいろ"))
    /**
     * Case variants, ß/ss/s spellings and forms with or without articles are each written out as
     * separate entries.
     */
    val ursaMajorWords = k_2.j0(arrayOf(
        "Ursa Major", "Great Bear", "Big Dipper", "большая медведица",
        "großer bär", "groser bär", "grosser bär", "großer bar", "groser bar", "grosser bar", "großer wagen", "groser wagen", "grosser wagen",
        "osa mayor", "de la osa mayor", "la osa mayor", "de osa mayor", "la de osa mayor", "el carro mayor", "el carro", "cazo", "la ballena",
        "ursa major", "ursa maior", "ursae majoris", "grande ourse", "Велика Ведмедиця", "Великий Віз",
        "Orsa Maggiore", "L'Orsa Maggiore", "LOrsa Maggiore", "Ursae Majoris", "おおぐま座", "大熊座"
    ))
    /**
     * Besides heart, words for love and loving are accepted, with and without an article.
     */
    val heartWords = k_2.j0(arrayOf(
        "heart", "love", "сердце", "любовь", "un corazón", "corazón", "un corazon", "corazon", "amor",
        "liebe", "ein herz", "herz", "coracao", "amar", "amor", "серце", "кохання", "coeur", "aimer",
        "lamour", "l'amour", "cuore", "amore", "ハート", "愛", "こころ", "心"
    ))
    /**
     * Short forms, digit-numbered and word-numbered model names are all listed, including the bare
     * "ps".
     */
    val playstationWords = k_2.j0(arrayOf(
        "playstation", "ps", "ps5", "ps4", "ps3", "ps2", "ps1", "ps4 pro",
        "playstation five", "playstation four", "playstation four pro", "playstation three", "playstation two", "playstation one",
        "playstation 5", "playstation 4", "playstation 4 pro", "playstation 3", "playstation 2", "playstation 1",
        "プレイステーション"
    ))
    /**
     * Both gendered adjective forms and the noun are listed for languages that inflect them.
     */
    val lazyWords = k_2.j0(arrayOf(
        "lazy", "laziness", "лень", "ленивый", "faul", "faulheit", "pereza", "perezosa", "perezoso",
        "preguicoso", "preguicosa", "preguica", "лінь", "лінивий", "ледачий",
        "paresseuse", "paresseux", "paresse", "pigra", "pigro", "pigrizia"
    ))
    /**
     * Entries here are multi-word phrases containing spaces, alongside single joined forms such as
     * bermudadreieck.
     */
    val bermudaTriangleWords = k_2.j0(arrayOf(
        "bermuda triangle", "devils triangle", "hurricane alley", "бермудский треугольник",
        "bermudadreieck", "teufelsdreieck", "triángulo de las bermudas", "triangulo de las bermudas",
        "triangulo bermudas", "triángulo bermudas", "triangulo das bermudas", "poligono das bermudas",
        "бермудський трикутник",
        "triangle des bermudes", "triangle bermudes", "triangolo delle bermude", "triangolo bermude",
        "バミューダトライアングル", "バミューダ三角地帯"
    ))
    
    // Localized names
    val localizedNames = k_2.j0(arrayOf(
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
    val palindromeWords = k_2.j0(arrayOf(
        "palindrome", "palindromes", "palindrom", "palindroms", "палиндром", "палиндромы", "полиндром", "полиндромы",
        "palindrom", "palindrome", "palíndromo", "palíndromos", "palindromo", "palindromos", "palindromos", "palindromo",
        "palindrome", "palindromes", "паліндром", "перевертень", "паліндромон", "паліндроми", "перевертні", "паліндромони",
        "palindromo", "palindroma", "palindromi", "回文", "かいぶん"
    ))
    
    // Level completed pairs
    val levelCompletedPairs = k_2.j0(arrayOf(
        g_2("level", "completed"),
        g_2("уровень", "пройден"),
        g_2("level", "abgeschlossen"),
        g_2("nivel", "completado"),
        g_2("nivel", "concluido"),
        g_2("nivel", "concluido"),
        g_2("niveau", "termine"),
        g_2("рівень", "пройдено"),
        g_2("рівень", "пройдено"),
        g_2("livello", "completato"),
        g_2("レベル", "クリア"),
        g_2("レベル", "完了")
    ))
    
    // Localized words
    val localizedWords = k_2.j0(arrayOf(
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
}
