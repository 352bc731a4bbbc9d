/*
 * Shows dish types as a two-level expandable list: parent rows have a three-state checkbox and
 * child rows a two-state one, and the two are kept in step. convert binds each row by its view
 * type. A parent click marks all of its children through setChildrenChecked. A child click flips
 * that child, then updateParentState finds the parent that holds it and makes it recount. Every
 * checkbox change ends with notifyDataSetChanged, so all rows redraw from the shared check state.
 * Tapping the rest of a parent row expands or collapses it instead.
 */
package app.adapter

import android.view.View
import com.weltavel.towncashierdesk.R
import com.chad.library.adapter.base.entity.MultiItemEntity

internal class DishTypeAdapter(data: List<MultiItemEntity>) :
    com.chad.library.adapter.base.BaseMultiItemQuickAdapter<MultiItemEntity, com.chad.library.adapter.base.BaseViewHolder>(data) {

    companion object {
        const val TYPE_LEVEL_0: Int = 0
        const val TYPE_LEVEL_1: Int = 1
    }

    init {
        // Type 0 rows use the head layout and type 1 rows the body layout. CategoryLevel0Item.getItemType()
        // returns type 0, which the cast below relies on.
        addItemType(TYPE_LEVEL_0, R.layout.item_dish_type_head)
        addItemType(TYPE_LEVEL_1, R.layout.item_dish_type_body)
    }

    /**
     * Listeners are set again on every bind and capture this row's item, so a recycled view always
     * acts on the item it currently shows.
     */
    public override fun convert(helper: com.chad.library.adapter.base.BaseViewHolder, item: MultiItemEntity) {
        when (helper.itemViewType) {
            TYPE_LEVEL_0 -> {
                val level0Item = item as CategoryLevel0Item
                helper.setText(R.id.tv_dish_type_name, level0Item.dataBean.name)
                val headTextColor: Int
                // Both the partial state (1) and the full state (2) colour the header orange; only
                // 0 gives black.
                headTextColor = if (level0Item.checkState == 0) {
                    R.color.black
                } else {
                    R.color.orange
                }
                helper.setTextColor(
                    R.id.tv_dish_type_name,
                    helper.itemView.resources.getColor(headTextColor)
                )
                var headRes: Int
                headRes = if (level0Item.checkState == 0) {
                    R.mipmap.img_check_no
                } else if (level0Item.checkState == 1) {
                    R.mipmap.img_check_half
                } else {
                    R.mipmap.img_check_yes
                }
                helper.setImageResource(R.id.img_dish_type_check, headRes)
                helper.setOnClickListener(R.id.img_dish_type_check, View.OnClickListener {
                    view: View? ->
                    when (level0Item.checkState) {
                        // States 0 and 1 both move to 2 and only state 2 moves to 0, so repeated
                        // taps go from none or partial to all, then to none.
                        0, 1 -> {
                            level0Item.checkState = 2
                            // The parent state is set first. If hasSubItem() is false, the children keep
                            // their own states.
                            setChildrenChecked(level0Item, true)
                        }

                        2 -> {
                            level0Item.checkState = 0
                            setChildrenChecked(level0Item, false)
                        }
                    }
                    // The whole list redraws because the child rows below this header also change
                    // their icons and colours.
                    notifyDataSetChanged()
                })
                helper.itemView.setOnClickListener(View.OnClickListener { view ->
                    val position = helper.adapterPosition
                    if (level0Item.isExpanded) {
                        collapse(position)
                    } else {
                        expand(position)
                    }
                })
            }

            TYPE_LEVEL_1 -> {
                val level1Item = item as DishChildItem
                helper.setText(R.id.tv_dish_type_name, level1Item.data.name)
                val bodyTextColor: Int
                // Child colours run the other way from a partial parent: checked is orange and
                // unchecked is black.
                bodyTextColor = if (level1Item.isChecked()) {
                    R.color.orange
                } else {
                    R.color.black
                }
                helper.setTextColor(
                    R.id.tv_dish_type_name,
                    helper.itemView.resources.getColor(bodyTextColor)
                )
                val bodyRes: Int
                bodyRes = if (level1Item.isChecked()) {
                    R.mipmap.img_check_yes
                } else {
                    R.mipmap.img_check_no
                }
                helper.setImageResource(R.id.img_dish_type_check, bodyRes)

                // 设置选中按钮点击事件监听，处理层级关系
                helper.setOnClickListener(R.id.img_dish_type_check, View.OnClickListener {
                    _: View? ->
                    level1Item.setChecked(!level1Item.isChecked())
                    // The parent is recounted after the toggle. For example, with 3 children and 2
                    // already checked, checking the third gives checkedCount 3, which equals the
                    // size, so the parent becomes 2.
                    updateParentState(level1Item)
                    notifyDataSetChanged()
                })
                // 整个this_item点击也响应，处理层级关系
                helper.itemView.setOnClickListener(View.OnClickListener { _: View? ->
                    level1Item.setChecked(!level1Item.isChecked())
                    updateParentState(level1Item)
                    notifyDataSetChanged()
                })
            }
        }
    }

    /**
     * 待全选或全不选的Lv0项组
     */
    private fun setChildrenChecked(level_0_item: CategoryLevel0Item, isChecked: Boolean) {
        // A parent with no children is left unchanged, so only its own state moves.
        if (level_0_item.hasSubItem()) {
            val body = level_0_item.subItems
            for (itemBody in body) {
                itemBody.setChecked(isChecked)
            }
        }
    }

    /**
     * 需要根据Lv1内的处理结果（比如重新计算需要样式呈现的半全选、全选、未选）来改写其父类Lv0的check状态
     */
    private fun updateParentState(level_1_item: DishChildItem) {
        // Scans every row in the adapter's data to find the child's parent, so the cost grows with
        // the list length.
        for (item in data) {
            if (item !is CategoryLevel0Item) continue

            //父项包含当前待处理子项
            if (item.hasSubItem() && item.subItems.contains(level_1_item)) {
                (item as CategoryLevel0Item).refreshCheckState()
                // Stops at the first parent whose children contain this item; if none holds it, no
                // parent state changes.
                break
            }
        }
    }
}
