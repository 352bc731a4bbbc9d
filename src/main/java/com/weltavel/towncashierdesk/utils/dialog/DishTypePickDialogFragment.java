/*
 * Bottom-sheet picker with two wheels. minuteWheel lists the first-level dish types, and hourWheel
 * lists the children of the type selected there. The type list comes from the constructor; when
 * the fragment is re-created, it comes from the Gson string saved by onSaveInstanceState.
 * onCreateDialog inflates the binding and calls bindViews, which sets up the wheels and the cancel
 * and confirm clicks and refills dishTypeSecondList each time the first wheel changes. Confirm
 * builds a map of ids, show flags and names from both wheels and passes it to onConfirm before
 * dismissing. onStart opens the sheet fully expanded.
 */
package com.weltavel.towncashierdesk.utils.dialog;

import adapter.ListAdapter;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import callback.DialogCallback;

import com.contrarywind.view.WheelView;
import com.weltavel.towncashierdesk.model.DishTypeListModel.DataBean;
import com.weltavel.towncashierdesk.model.DishTypeListModel.DataBean.ChildListBean;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zzhoujay.richtext.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.ui.binding.WheelDialogBinding;

import click.ViewClickHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 菜品类型数据选择弹框
 */
public final class DishTypePickDialogFragment extends BottomSheetDialogFragment {
   /**
    * Set in onCreateDialog before bindViews runs. While null, bindViews does nothing.
    */
   public WheelDialogBinding binding;
   public boolean canceledOnTouchOutside;
   /**
    * Read at index 0 during bindViews, so it must hold at least one type by the time the dialog is
    * created.
    */
   public List<? extends DataBean> dishTypeList;
   /**
    * One mutable list, cleared and refilled in place. It holds copies of the selected type's
    * children, and the second wheel's adapter wraps this same list.
    */
   public List<ChildListBean> dishTypeSecondList;
   public int theme;
   public DialogCallback callback;
   public ListAdapter<DataBean> dishTypeAdapter;
   public ListAdapter<ChildListBean> dishTypeSecondAdapter;

   /**
    * Wires both buttons first, then seeds the second list from item 0 and builds the adapters.
    * Finally it styles both wheels and attaches the selection listener that keeps the second list
    * in step.
    */
   public final void bindViews() {
      WheelDialogBinding viewBinding = this.binding;
      if (viewBinding != null) {
         // setClick takes a Kotlin Function1, so each handler implements invoke and returns
         // Unit.INSTANCE.
         ViewClickHelper clickHelper = ViewClickHelper.INSTANCE;
         TextView clickView = viewBinding.tvCancel;
         Function1 click = new Function1() {
            @Override
            public Object invoke(Object view) {
               this.onClick((View) view);
               return Unit.INSTANCE;
            }

            public final void onClick(View it) {
               DialogCallback dialogCallback = DishTypePickDialogFragment.this.callback;
               if (dialogCallback != null) {
                  dialogCallback.onCancel(null);
               }

               DishTypePickDialogFragment.this.dismiss();
            }
         };
         clickHelper.setClick(clickView, click);
         clickView = viewBinding.tvConfirm;
         click = new Function1() {
            @Override
            public Object invoke(Object view) {
               this.onClick((View) view);
               return Unit.INSTANCE;
            }

            public final void onClick(View it) {
               // Keys in the map passed to onConfirm. The first-level keys are always present; the
               // second-level keys appear only when the selected type has children.
               Map<Object, Object> map = new HashMap<>();
               WheelDialogBinding typeBinding = DishTypePickDialogFragment.this.binding;
               WheelView typeWheel;
               if (typeBinding != null) {
                  typeWheel = typeBinding.minuteWheel;
               } else {
                  typeWheel = null;
               }

               int currentTypePosition = typeWheel.getCurrentItem();
               // -1 remains only when there are no children, and in that case it is never used as
               // an index.
               int currentTypeSecondPosition = -1;
               if (!DishTypePickDialogFragment.this.dishTypeSecondList.isEmpty()) {
                  Integer secondItem = null;
                  WheelDialogBinding secondBinding = DishTypePickDialogFragment.this.binding;
                  if (secondBinding != null) {
                     WheelView secondWheel = secondBinding.hourWheel;
                     if (secondWheel != null) {
                        secondItem = secondWheel.getCurrentItem();
                     }
                  }

                  currentTypeSecondPosition = secondItem;
               }

               String value = ((DataBean) DishTypePickDialogFragment.this.getDishTypeList().get(currentTypePosition)).getId();
               map.put("dishTypeId", value);
               value = ((DataBean) DishTypePickDialogFragment.this.getDishTypeList().get(currentTypePosition)).getIs_show();
               map.put("dishTypeShow", value);
               value = ((DataBean) DishTypePickDialogFragment.this.getDishTypeList().get(currentTypePosition)).getName();
               map.put("dishTypeCateName", value);
               if (!DishTypePickDialogFragment.this.dishTypeSecondList.isEmpty()) {
                  value = ((ChildListBean) DishTypePickDialogFragment.this.dishTypeSecondList.get(currentTypeSecondPosition)).getId();
                  map.put("dishTypeSecondId", value);
                  value = ((ChildListBean) DishTypePickDialogFragment.this.dishTypeSecondList.get(currentTypeSecondPosition)).getIs_show();
                  map.put("dishTypeSecondShow", value);
                  // Joins the two names with '/'. For example, type "Drinks" with child "Tea"
                  // gives "Drinks/Tea". Without children, dishTypeName is just the first-level
                  // name.
                  value = ((DataBean) DishTypePickDialogFragment.this.getDishTypeList().get(currentTypePosition)).getName() + '/' + ((ChildListBean) DishTypePickDialogFragment.this.dishTypeSecondList.get(currentTypeSecondPosition)).getName();
                  map.put("dishTypeName", value);
                  value = ((ChildListBean) DishTypePickDialogFragment.this.dishTypeSecondList.get(currentTypeSecondPosition)).getName();
                  map.put("dishTypeCateSecondName", value);
               } else {
                  value = ((DataBean) DishTypePickDialogFragment.this.getDishTypeList().get(currentTypePosition)).getName();
                  map.put("dishTypeName", value);
               }

               DialogCallback dialogCallback = DishTypePickDialogFragment.this.callback;
               if (dialogCallback != null) {
                  // The map goes out as the callback's argument; dismiss follows whether or not a
                  // callback is set.
                  dialogCallback.onConfirm(map);
               }

               DishTypePickDialogFragment.this.dismiss();
            }
         };
         clickHelper.setClick(clickView, click);
         // Preloads the children of item 0 so the second wheel matches the first wheel's starting
         // position before any selection event. If item 0 has no children, the list is left empty.
         this.dishTypeSecondList.clear();
         if (((DataBean) this.dishTypeList.get(0)).getChild_list() != null && ((DataBean) this.dishTypeList.get(0)).getChild_list().size() != 0) {
            this.dishTypeSecondList.clear();
            List<ChildListBean> secondList = this.dishTypeSecondList;
            List<ChildListBean> children = ((DataBean) this.dishTypeList.get(0)).getChild_list();
            secondList.addAll(children);
         }

         // The cast turns the wildcard list into the adapter's element type. The adapters wrap the
         // lists rather than copies of them.
         this.dishTypeAdapter = new ListAdapter<>((List<DataBean>) this.dishTypeList);
         this.dishTypeSecondAdapter = new ListAdapter<>(this.dishTypeSecondList);
         // Both wheels get the same settings: no wrap-around, 16 text size, doubled line spacing,
         // and the divider colour from app resources.
         viewBinding.minuteWheel.setCyclic(false);
         viewBinding.minuteWheel.setTextSize(16.0F);
         viewBinding.minuteWheel.setLineSpacingMultiplier(2.0F);
         WheelView wheel = viewBinding.minuteWheel;
         Context context = this.getContext();
         Resources resources;
         if (context != null) {
            resources = context.getResources();
         } else {
            resources = null;
         }

         wheel.setDividerColor(resources.getColor(com.weltavel.towncashierdesk.R.color.drawback_button_active));
         viewBinding.hourWheel.setCyclic(false);
         viewBinding.hourWheel.setTextSize(16.0F);
         viewBinding.hourWheel.setLineSpacingMultiplier(2.0F);
         wheel = viewBinding.hourWheel;
         Context secondContext = this.getContext();
         if (secondContext != null) {
            resources = secondContext.getResources();
         } else {
            resources = null;
         }

         wheel.setDividerColor(resources.getColor(com.weltavel.towncashierdesk.R.color.drawback_button_active));
         // minuteWheel shows first-level types and hourWheel shows children; the confirm handler
         // reads positions from them in that pairing.
         viewBinding.minuteWheel.setAdapter(this.dishTypeAdapter);
         viewBinding.hourWheel.setAdapter(this.dishTypeSecondAdapter);
         // Reload the second-level list whenever a different first-level type is selected
         viewBinding.minuteWheel.setOnItemSelectedListener(it -> {
            // it is the newly selected first-level index. Its children replace the shared list's
            // contents, or the list is cleared when it has none.
            if (DishTypePickDialogFragment.this.dishTypeList.get(it).getChild_list() != null && DishTypePickDialogFragment.this.dishTypeList.get(it).getChild_list().size() != 0) {
               DishTypePickDialogFragment.this.dishTypeSecondList.clear();
               List<ChildListBean> secondList = DishTypePickDialogFragment.this.dishTypeSecondList;
               List<ChildListBean> children = DishTypePickDialogFragment.this.dishTypeList.get(it).getChild_list();
               secondList.addAll(children);
            } else {
               DishTypePickDialogFragment.this.dishTypeSecondList.clear();
            }

            // A new adapter over the same refilled list is set on the second wheel so the wheel
            // shows the new contents.
            DishTypePickDialogFragment.this.dishTypeSecondAdapter = new ListAdapter<>(DishTypePickDialogFragment.this.dishTypeSecondList);
            WheelDialogBinding secondBinding = DishTypePickDialogFragment.this.binding;
            WheelView secondWheel = null;
            if (secondBinding != null) {
               secondWheel = secondBinding.hourWheel;
            }

            if (secondWheel != null) {
               secondWheel.setAdapter(DishTypePickDialogFragment.this.dishTypeSecondAdapter);
            }
         });
      }

   }

   /**
    * Inflates the binding with the activity's inflater before bindViews, which needs it, and uses
    * the theme set by the constructor.
    */
   @Override
   public Dialog onCreateDialog(Bundle savedInstanceState) {
      this.binding = WheelDialogBinding.inflate(this.requireActivity().getLayoutInflater());
      BottomSheetDialog dialog = new BottomSheetDialog(this.requireContext(), this.theme);
      this.bindViews();
      WheelDialogBinding viewBinding = this.binding;
      if (viewBinding != null) {
         ViewGroup root = viewBinding.getRoot();
         if (root != null) {
            ViewParent parent = root.getParent();
            ViewGroup group;
            if (parent instanceof ViewGroup) {
               group = (ViewGroup) parent;
            } else {
               group = null;
            }

            if (group != null) {
               group.removeAllViews();
            }

            // The binding's root becomes the sheet's content; outside-touch cancelling defaults to
            // true from the constructor.
            dialog.setContentView(root);
            dialog.setCanceledOnTouchOutside(this.canceledOnTouchOutside);
         }
      }

      return dialog;
   }

   public final DishTypePickDialogFragment setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
      this.canceledOnTouchOutside = canceledOnTouchOutside;
      return this;
   }

   public final DishTypePickDialogFragment setCallback(DialogCallback callback) {
      this.callback = callback;
      return this;
   }

   /**
    * Casts the wildcard field so callers and the confirm handler can read DataBean items.
    */
   public final List<DataBean> getDishTypeList() {
      return (List<DataBean>) this.dishTypeList;
   }

   /**
    * design_bottom_sheet is the container BottomSheetDialog places the content in. State 3 is
    * STATE_EXPANDED; with skipCollapsed set and hideable cleared, the sheet opens fully and cannot
    * be swiped away.
    */
   @Override
   public void onStart() {
      super.onStart();
      Dialog dialog = this.getDialog();
      View bottomSheet;
      if (dialog != null) {
         bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
      } else {
         bottomSheet = null;
      }

      if (bottomSheet != null) {
         BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(bottomSheet);
         behavior.setHideable(false);
         behavior.setSkipCollapsed(true);
         behavior.setState(3);
      }

   }

   /**
    * Starts with an empty list. The fragment framework uses this constructor on re-creation, and
    * onCreate then restores the list from saved state.
    */
   public DishTypePickDialogFragment() {
      this(new ArrayList<>());
   }

   public DishTypePickDialogFragment(List<? extends DataBean> dishTypeList) {
      super();
      this.dishTypeList = dishTypeList;
      this.theme = com.weltavel.towncashierdesk.R.style.CommonDialogTheme;
      // Outside touches dismiss the sheet unless setCanceledOnTouchOutside(false) is called.
      this.canceledOnTouchOutside = true;
      this.dishTypeSecondList = new ArrayList<>();
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // a dialog that the system rebuilds gets back what it was made with
      if (savedInstanceState != null) {
         // Parses the JSON saved under "dishTypeList" back into a List<DataBean> through
         // TypeToken, replacing the list set by the constructor.
         dishTypeList = new Gson().fromJson(savedInstanceState.getString("dishTypeList"), new TypeToken<List<DataBean>>() {}.getType());
      }
   }

   @Override
   public void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      // Serialises the whole first-level list, children included, so onCreate can rebuild it.
      outState.putString("dishTypeList", new Gson().toJson(dishTypeList));
   }
}
