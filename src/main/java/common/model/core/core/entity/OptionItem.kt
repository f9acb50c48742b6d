package common.model.core.core.entity

/**
 * One row of OptionAdapter: its title, and whether it has been checked yet.
 */
class OptionItem(val title: String, var isChecked: Boolean = false)
