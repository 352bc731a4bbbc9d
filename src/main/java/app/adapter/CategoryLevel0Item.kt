package app.adapter

import com.weltavel.towncashierdesk.model.DishTypeControllerModel
import e3.a_2
import e3.c_2

/**
 * 树形结构 - LEVEL 0（父类）
 */
internal class CategoryLevel0Item(val dataBean: DishTypeControllerModel.DataBean) :
    a_2<CategoryLevel1Item>(),
    c_2 {

    // 0：全都未选；1：选中一部分；2：全选中
    var checkState = 0

    override fun c(): Int {
        return DishTypeAdapter.TYPE_LEVEL_0
    }

    fun refreshCheckState() {
        // If f() is false the children are not counted: state 1 drops to 0, while 0 and 2 stay as
        // they are.
        if (!f()) {
            checkState = if (checkState != 2) 0 else 2
            return
        }

        var checkedCount = 0
        for (childItem in b()) {
            if (childItem.isChecked()) {
                checkedCount++
            }
        }
        // For example, 1 of 3 children checked gives 1, 3 of 3 gives 2, and none gives 0.
        checkState = if (checkedCount == 0) {
            0
        } else if (checkedCount != b().size) {
            1
        } else {
            2
        }
    }
}
