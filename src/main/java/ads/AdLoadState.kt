package ads

/** The load state of a banner, kept in its AdView's tag. */
enum class AdLoadState {
    None,
    Loading,
    Success,
    Failed
}
