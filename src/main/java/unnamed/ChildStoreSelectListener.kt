package unnamed

/**
 * Told which second-level store was chosen.
 */
interface ChildStoreSelectListener {
    fun updateChildStore(position: Int)
}
