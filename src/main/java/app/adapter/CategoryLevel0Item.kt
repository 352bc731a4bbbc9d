package app.adapter

import com.weltavel.towncashierdesk.model.DishTypeControllerModel
import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 树形结构 - LEVEL 0（父类）
 */
internal class CategoryLevel0Item(val dataBean: DishTypeControllerModel.DataBean) :
    AbstractExpandableItem<DishChildItem>(),
    MultiItemEntity {

    // 0：全都未选；1：选中一部分；2：全选中
    var checkState = 0

    override fun getItemType(): Int {
        return DishTypeAdapter.TYPE_LEVEL_0
    }

    fun refreshCheckState() {
        // If hasSubItem() is false the children are not counted: state 1 drops to 0, while 0 and 2 stay as
        // they are.
        if (!hasSubItem()) {
            checkState = if (checkState != 2) 0 else 2
            return
        }

        var checkedCount = 0
        for (childItem in subItems) {
            if (childItem.isChecked()) {
                checkedCount++
            }
        }
        // For example, 1 of 3 children checked gives 1, 3 of 3 gives 2, and none gives 0.
        checkState = if (checkedCount == 0) {
            0
        } else if (checkedCount != subItems.size) {
            1
        } else {
            2
        }
    }
}
