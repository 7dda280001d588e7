package tips

/** What the tip screen sells for tips, with its price in tips (declaration order matters: TipFragment switches on the ordinal). */
enum class TipType(@JvmField val cost: Int) {
    SmallTip(1),
    BigTip(5),
    LevelSkip(7),
}
