package app.adapter

import android.view.View
import com.weltavel.towncashierdesk.R
import e3.c_2

internal class DishTypeAdapter(data: List<c_2>) :
    c3.a_2<c_2, com.chad.library.adapter.base.BaseViewHolder>(data) {

    companion object {
        const val TYPE_LEVEL_0: Int = 0
        const val TYPE_LEVEL_1: Int = 1
    }

    init {
        // Type 0 rows use the head layout and type 1 rows the body layout. CategoryLevel0Item.c()
        // returns type 0, which the cast below relies on.
        L0(TYPE_LEVEL_0, R.layout.item_dish_type_head)
        L0(TYPE_LEVEL_1, R.layout.item_dish_type_body)
    }

    public override fun R(helper: com.chad.library.adapter.base.BaseViewHolder, item: c_2) {
        when (helper.n()) {
            TYPE_LEVEL_0 -> {
                val level0Item = item as CategoryLevel0Item
                helper.Y(R.id.tv_dish_type_name, level0Item.dataBean.name)
                val headTextColor: Int
                // Any non-zero state, including the partial one, colours the head orange.
                headTextColor = if (level0Item.checkState == 0) {
                    R.color.black
                } else {
                    R.color.orange
                }
                helper.Z(
                    R.id.tv_dish_type_name,
                    helper.a.resources.getColor(headTextColor)
                )
                var headRes: Int
                headRes = if (level0Item.checkState == 0) {
                    R.mipmap.img_check_no
                } else if (level0Item.checkState == 1) {
                    R.mipmap.img_check_half
                } else {
                    R.mipmap.img_check_yes
                }
                helper.W(R.id.img_dish_type_check, headRes)
                helper.X(R.id.img_dish_type_check, View.OnClickListener {
                    view: View? ->
                    when (level0Item.checkState) {
                        // A partial state counts as unchecked, so tapping it selects every child
                        // rather than clearing them.
                        0, 1 -> {
                            level0Item.checkState = 2
                            // The parent state is set first. If f() is false, the children keep
                            // their own states.
                            setChildrenChecked(level0Item, true)
                        }

                        2 -> {
                            level0Item.checkState = 0
                            setChildrenChecked(level0Item, false)
                        }
                    }
                    // This runs only after the parent and its children have both changed.
                    l()
                })
                helper.a.setOnClickListener(View.OnClickListener { view ->
                    val position = helper.k()
                    if (level0Item.a()) {
                        P(position)
                    } else {
                        V(position)
                    }
                })
            }

            TYPE_LEVEL_1 -> {
                val level1Item = item as CategoryLevel1Item
                helper.Y(R.id.tv_dish_type_name, level1Item.data.name)
                val bodyTextColor: Int
                bodyTextColor = if (level1Item.isChecked()) {
                    R.color.orange
                } else {
                    R.color.black
                }
                helper.Z(
                    R.id.tv_dish_type_name,
                    helper.a.resources.getColor(bodyTextColor)
                )
                val bodyRes: Int
                bodyRes = if (level1Item.isChecked()) {
                    R.mipmap.img_check_yes
                } else {
                    R.mipmap.img_check_no
                }
                helper.W(R.id.img_dish_type_check, bodyRes)

                // 设置选中按钮点击事件监听，处理层级关系
                helper.X(R.id.img_dish_type_check, View.OnClickListener {
                    _: View? ->
                    level1Item.setChecked(!level1Item.isChecked())
                    // Toggling a child recomputes its parent, so the head moves between none, half
                    // and full.
                    updateParentState(level1Item)
                    l()
                })
                // 整个this_item点击也响应，处理层级关系
                helper.a.setOnClickListener(View.OnClickListener { _: View? ->
                    level1Item.setChecked(!level1Item.isChecked())
                    updateParentState(level1Item)
                    l()
                })
            }
        }
    }

    /**
     * 待全选或全不选的Lv0项组
     */
    private fun setChildrenChecked(level_0_item: CategoryLevel0Item, isChecked: Boolean) {
        if (level_0_item.f()) {
            val body = level_0_item.b()
            for (itemBody in body) {
                itemBody.setChecked(isChecked)
            }
        }
    }

    /**
     * 需要根据Lv1内的处理结果（比如重新计算需要样式呈现的半全选、全选、未选）来改写其父类Lv0的check状态
     */
    private fun updateParentState(level_1_item: CategoryLevel1Item) {
        // The loop stops at the first CategoryLevel0Item whose children hold this item. Any later
        // parent holding it is not recomputed.
        for (item in X()) {
            if (item !is CategoryLevel0Item) continue

            //父项包含当前待处理子项
            if (item.f() && item.b().contains(level_1_item)) {
                (item as CategoryLevel0Item).refreshCheckState()
                break
            }
        }
    }
}
