/*
 * Wraps one DishTypeControllerModel child-list entry as an item for a multi-type quick adapter.
 * The entry is fixed at construction, and a selection flag sits beside it that callers can toggle.
 */
package app.adapter;

import com.weltavel.towncashierdesk.model.DishTypeControllerModel;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * getItemType() returns 1 for every instance. checked starts false and is changed only through setChecked.
 */
public final class DishChildItem implements MultiItemEntity {
    public final DishTypeControllerModel.DataBean.ChildListBean data;
    public boolean checked;
    public DishChildItem(DishTypeControllerModel.DataBean.ChildListBean data) {
        this.data = data;
    }
    public DishTypeControllerModel.DataBean.ChildListBean getData() {
        return data;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public int getItemType() {
        // A constant type means every instance is bound with the same item view type.
        return 1;
    }
}
