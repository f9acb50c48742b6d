package common.data.core.core.bean

/**
 * A charging-screen style: its id (1 to 4), its image and whether it is the chosen one.
 */
class StyleItem(val id: Int, val imageRes: Int, var selected: Boolean)
