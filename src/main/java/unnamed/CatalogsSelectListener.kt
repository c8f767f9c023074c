package unnamed

/**
 * Told which second-level catalog was chosen.
 */
interface CatalogsSelectListener {
    fun updateSubCatalogs(position: Int)
}
