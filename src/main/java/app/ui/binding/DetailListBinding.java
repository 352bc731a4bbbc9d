/*
 * Gives typed access to the children of the detail_list layout so callers avoid repeated ID
 * lookups. The inflate overloads build that layout and pass its root to bind. bind checks every
 * required child by ID and either returns an instance or throws, naming the first ID it could not
 * find. Many views are reachable under two fields, because the constructor assigns the same object
 * to a positional field such as labelOne and to a second field such as tvUseNum. A change made
 * through either name therefore changes the one on-screen view. All fields are final and set once.
 */
package app.ui.binding;

import com.weltavel.towncashierdesk.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.weltavel.towncashierdesk.utils.custom_view.BabushkaText;

import androidx.viewbinding.ViewBindings;

public final class DetailListBinding {
   /**
    * The view found under R.id.icon_left; ivBack refers to the same object.
    */
   public final ImageView imageOne;

   /**
    * Found under R.id.action_image_view; the same object is exposed as layoutBack.
    */
   public final ImageView imageTwo;

   /**
    * Found under R.id.title_bar, so the positional name does not follow the layout ID; titleBar is
    * the same object.
    */
   public final ConstraintLayout layoutFour;

   public final LinearLayout root;

   public final ImageView imageThree;

   /**
    * Found under R.id.quantity_text and shared with tvUseNum.
    */
   public final TextView labelOne;

   public final ConstraintLayout layoutOne;

   public final TextView labelTwo;

   /**
    * Found under R.id.title_view; tvTotalPrice refers to the same object, so text set through
    * either shows once.
    */
   public final BabushkaText titleView;

   public final RelativeLayout layoutTwo;

   public final ConstraintLayout layoutThree;

   /**
    * The RecyclerView with ID R.id.list; rvDishes is an alias, so an adapter set through either
    * name is the list's one adapter.
    */
   public final RecyclerView list;

   public final TextView labelThree;

   public final TextView labelFour;

   public final TextView labelFive;

   public final TextView labelSix;

   public final TextView labelSeven;
   // The same views under the names VerificationOrderActivity reads.
   public final BabushkaText tvTotalPrice;
   public final ConstraintLayout titleBar;
   /**
    * Typed as View even though it holds the ImageView that is also in imageTwo, so ImageView
    * methods need imageTwo or a cast.
    */
   public final View layoutBack;
   public final ConstraintLayout layoutContent;
   public final ImageView ivBack;
   public final ImageView ivDish;
   /**
    * ivAdd and ivMinus have no positional twin; they hold the views bind found under R.id.iv_more
    * and R.id.iv_via.
    */
   public final ImageView ivAdd;
   public final ImageView ivMinus;
   public final RecyclerView rvDishes;
   public final TextView tvUseNum;
   /**
    * Holds the view found under R.id.extra_label1; no positional field refers to it.
    */
   public final TextView tvConfirm;
   public final TextView tvCount;
   public final TextView tvName;
   public final TextView tvPrice;
   public final TextView tvDishName;
   public final TextView tvTitle;

   /**
    * Arguments arrive in bind's lookup order. The constructor does no null checks of its own: bind
    * passes only non-null views, and a direct caller must do the same or the final fields stay
    * null.
    */
   public DetailListBinding(LinearLayout root, BabushkaText titleView, ConstraintLayout layoutOne, RelativeLayout layoutTwo, ConstraintLayout layoutThree, ConstraintLayout layoutFour, ImageView imageOne, ImageView imageTwo, ImageView imageThree, ImageView extraImage1, ImageView extraImage2, ImageView extraImage3, RecyclerView list, TextView labelOne, TextView extraLabel1, TextView labelTwo, TextView labelThree, TextView labelFour, TextView extraLabel2, TextView labelFive, TextView labelSix, TextView labelSeven, TextView extraLabel3, View divider) {
      this.root = root;
      this.titleView = titleView;
      this.layoutOne = layoutOne;
      this.layoutTwo = layoutTwo;
      this.layoutThree = layoutThree;
      this.layoutFour = layoutFour;
      this.imageOne = imageOne;
      this.imageTwo = imageTwo;
      this.imageThree = imageThree;
      this.list = list;
      this.labelOne = labelOne;
      this.labelTwo = labelTwo;
      this.labelThree = labelThree;
      this.labelFour = labelFour;
      this.labelFive = labelFive;
      this.labelSix = labelSix;
      this.labelSeven = labelSeven;
      // Each assignment from here on reuses an argument already stored above or one of the extra
      // views, so no new view objects are introduced; the two names are aliases.
      this.tvTotalPrice = titleView;
      this.titleBar = layoutFour;
      this.layoutBack = imageTwo;
      this.layoutContent = layoutThree;
      this.ivBack = imageOne;
      this.ivDish = imageThree;
      // The first two extra images are kept only under these names.
      this.ivAdd = extraImage1;
      this.ivMinus = extraImage2;
      this.rvDishes = list;
      this.tvUseNum = labelOne;
      this.tvConfirm = extraLabel1;
      this.tvCount = labelTwo;
      this.tvName = labelThree;
      this.tvPrice = labelFour;
      this.tvDishName = labelFive;
      this.tvTitle = labelSix;
   }

   /**
    * All-or-nothing: one absent view out of 23 makes the whole bind throw, even if every exposed
    * view was found. Order only decides which ID the message reports. For example, with both
    * imageThree and list missing, id stops at R.id.image_three_2 and only imageThree is named.
    */
   public static DetailListBinding bind(View rootView) {
      // id is updated before each lookup, so when a null check fails the throw below reports the
      // ID that was being searched, not the last one found.
      int id = R.id.title_view;
      // ViewBindings.findChildViewById searches below rootView. If the view with this ID has a
      // different class, the cast throws ClassCastException, which bypasses the missing-view
      // message.
      BabushkaText titleView = (BabushkaText)ViewBindings.findChildViewById(rootView, R.id.title_view);
      if (titleView != null) {
         id = R.id.layoutOne;
         ConstraintLayout layoutOne = (ConstraintLayout)ViewBindings.findChildViewById(rootView, R.id.layoutOne);
         if (layoutOne != null) {
            id = R.id.layoutTwo;
            RelativeLayout layoutTwo = (RelativeLayout)ViewBindings.findChildViewById(rootView, R.id.layoutTwo);
            if (layoutTwo != null) {
               id = R.id.layoutThree;
               ConstraintLayout layoutThree = (ConstraintLayout)ViewBindings.findChildViewById(rootView, R.id.layoutThree);
               if (layoutThree != null) {
                  id = R.id.title_bar;
                  ConstraintLayout layoutFour = (ConstraintLayout)ViewBindings.findChildViewById(rootView, R.id.title_bar);
                  if (layoutFour != null) {
                     id = R.id.icon_left;
                     ImageView imageOne = (ImageView)ViewBindings.findChildViewById(rootView, R.id.icon_left);
                     if (imageOne != null) {
                        id = R.id.action_image_view;
                        ImageView imageTwo = (ImageView)ViewBindings.findChildViewById(rootView, R.id.action_image_view);
                        if (imageTwo != null) {
                           id = R.id.image_three_2;
                           ImageView imageThree = (ImageView)ViewBindings.findChildViewById(rootView, R.id.image_three_2);
                           if (imageThree != null) {
                              id = R.id.iv_more;
                              ImageView extraImage1 = (ImageView)ViewBindings.findChildViewById(rootView, R.id.iv_more);
                              if (extraImage1 != null) {
                                 id = R.id.iv_via;
                                 ImageView extraImage2 = (ImageView)ViewBindings.findChildViewById(rootView, R.id.iv_via);
                                 if (extraImage2 != null) {
                                    id = R.id.extra_image3;
                                    ImageView extraImage3 = (ImageView)ViewBindings.findChildViewById(rootView, R.id.extra_image3);
                                    if (extraImage3 != null) {
                                       id = R.id.list;
                                       RecyclerView list = (RecyclerView)ViewBindings.findChildViewById(rootView, R.id.list);
                                       if (list != null) {
                                          id = R.id.quantity_text;
                                          TextView labelOne = (TextView)ViewBindings.findChildViewById(rootView, R.id.quantity_text);
                                          if (labelOne != null) {
                                             id = R.id.extra_label1;
                                             TextView extraLabel1 = (TextView)ViewBindings.findChildViewById(rootView, R.id.extra_label1);
                                             if (extraLabel1 != null) {
                                                id = R.id.label_two_2;
                                                TextView labelTwo = (TextView)ViewBindings.findChildViewById(rootView, R.id.label_two_2);
                                                if (labelTwo != null) {
                                                   id = R.id.label_three_2;
                                                   TextView labelThree = (TextView)ViewBindings.findChildViewById(rootView, R.id.label_three_2);
                                                   if (labelThree != null) {
                                                      id = R.id.label_four;
                                                      TextView labelFour = (TextView)ViewBindings.findChildViewById(rootView, R.id.label_four);
                                                      if (labelFour != null) {
                                                         id = R.id.number_title;
                                                         TextView extraLabel2 = (TextView)ViewBindings.findChildViewById(rootView, R.id.number_title);
                                                         if (extraLabel2 != null) {
                                                            id = R.id.label_five;
                                                            TextView labelFive = (TextView)ViewBindings.findChildViewById(rootView, R.id.label_five);
                                                            if (labelFive != null) {
                                                               id = R.id.title_text;
                                                               TextView labelSix = (TextView)ViewBindings.findChildViewById(rootView, R.id.title_text);
                                                               if (labelSix != null) {
                                                                  id = R.id.label_seven;
                                                                  TextView labelSeven = (TextView)ViewBindings.findChildViewById(rootView, R.id.label_seven);
                                                                  if (labelSeven != null) {
                                                                     id = R.id.extra_label3;
                                                                     TextView extraLabel3 = (TextView)ViewBindings.findChildViewById(rootView, R.id.extra_label3);
                                                                     if (extraLabel3 != null) {
                                                                        id = R.id.divider;
                                                                        // Looked up as a plain View, so a view of any class
                                                                        // with this ID passes the check.
                                                                        View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
                                                                        if (divider != null) {
                                                                           // rootView must itself be a LinearLayout. Any other
                                                                           // root throws ClassCastException here even after all
                                                                           // 23 children were found.
                                                                           return new DetailListBinding((LinearLayout)rootView, titleView, layoutOne, layoutTwo, layoutThree, layoutFour, imageOne, imageTwo, imageThree, extraImage1, extraImage2, extraImage3, list, labelOne, extraLabel1, labelTwo, labelThree, labelFour, extraLabel2, labelFive, labelSix, labelSeven, extraLabel3, divider);
                                                                        }
                                                                     }
                                                                  }
                                                               }
                                                            }
                                                         }
                                                      }
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached only when a lookup returned null. getResourceName turns the integer in id into a
      // readable package:type/name string for the message.
      String resourceName = rootView.getResources().getResourceName(id);
      // bind never returns null or a partly filled instance; it either succeeds completely or
      // throws.
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * With no parent, the root is neither attached nor given LayoutParams from a parent, so the
    * layout_ attributes on the root element are not applied.
    */
   public static DetailListBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static DetailListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // attachToRoot is always false here. With true, LayoutInflater returns the parent rather
      // than the inflated root, and bind would then search and cast the wrong view. Passing parent
      // still lets the root receive LayoutParams that suit that parent.
      View view = inflater.inflate(R.layout.detail_list, parent, false);
      if (attachToParent) {
         // Precondition: parent must be non-null whenever attachToParent is true, otherwise this
         // call throws NullPointerException.
         parent.addView(view);
      }

      return bind(view);
   }

   /**
    * Returns the view bind received as rootView, which is the view inflate produced.
    */
   public LinearLayout getRoot() {
      return this.root;
   }
}
