package unnamed

/**
 * Told which first-level store was chosen.
 */
interface StoreSelectListener {
    fun updateChildStore(position: Int)
}
