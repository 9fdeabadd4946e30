/*
 * Connects ProfileActivity's view fields to views found under a root view and sends clicks on five
 * of them to the activity's onViewClicked(View). The clicked view is passed along, so the activity
 * tells the five apart by the view it receives. Each clickable view is also kept in a field of
 * this binding, so unbind can detach its listener after the activity's own fields are cleared.
 * unbind may run once. A second call throws, because the target reference is cleared on the first.
 */
package com.fenvavik.almalem.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.fenvavik.almalem.R;
import com.fenvavik.almalem.font.BoldTextView;
import com.fenvavik.almalem.font.NormalTextView;
import com.victor.loading.rotate.RotateLoading;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileActivity_ViewBinding implements Unbinder {
    private ProfileActivity target;

    private View addImageClickView;
    private View grnderLayoutClickView;
    private View birthdayLayoutClickView;
    private View phoneLayoutClickView;
    private View nameLayoutClickView;

    @UiThread
    public ProfileActivity_ViewBinding(ProfileActivity target) {
        // Uses the window's decor view as the search root. The layout must already be set, or the
        // required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
        this.target = target;

        View view;
        // The description string only feeds ButterKnife's error message when the id is missing or
        // the view has the wrong type. The field and method named in it must match the activity.
        view = Utils.findRequiredView(source, R.id.add_image, "field 'addImage' and method 'onViewClicked'");
        target.addImage = Utils.castView(view, R.id.add_image, "field 'addImage'", FloatingActionButton.class);
        // Keeps its own reference because unbind nulls target.addImage before it removes this
        // listener.
        addImageClickView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Lookups with no click handler use findRequiredViewAsType, which finds and casts in one
        // step and stores no extra reference.
        target.gender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'gender'", NormalTextView.class);
        view = Utils.findRequiredView(source, R.id.grnder_layout, "field 'grnderLayout' and method 'onViewClicked'");
        target.grnderLayout = Utils.castView(view, R.id.grnder_layout, "field 'grnderLayout'", LinearLayout.class);
        grnderLayoutClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.birthday = Utils.findRequiredViewAsType(source, R.id.birthday, "field 'birthday'", NormalTextView.class);
        view = Utils.findRequiredView(source, R.id.birthday_layout, "field 'birthdayLayout' and method 'onViewClicked'");
        target.birthdayLayout = Utils.castView(view, R.id.birthday_layout, "field 'birthdayLayout'", LinearLayout.class);
        birthdayLayoutClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.dataLayout = Utils.findRequiredViewAsType(source, R.id.data_layout, "field 'dataLayout'", ScrollView.class);
        target.dateRotateLoading = Utils.findRequiredViewAsType(source, R.id.date_rotate_loading, "field 'dateRotateLoading'", RotateLoading.class);
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", NormalTextView.class);
        view = Utils.findRequiredView(source, R.id.phone_layout, "field 'phoneLayout' and method 'onViewClicked'");
        target.phoneLayout = Utils.castView(view, R.id.phone_layout, "field 'phoneLayout'", LinearLayout.class);
        phoneLayoutClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.profileImage = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profileImage'", CircleImageView.class);
        target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", BoldTextView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", NormalTextView.class);
        view = Utils.findRequiredView(source, R.id.name_layout, "field 'nameLayout' and method 'onViewClicked'");
        target.nameLayout = Utils.castView(view, R.id.name_layout, "field 'nameLayout'", LinearLayout.class);
        nameLayoutClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the field to a local so the target can be cleared first and still be used to null
        // its views.
        ProfileActivity target = this.target;
        // Guards against a second unbind. The first call has already set the target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's view fields keeps it from holding the view tree after unbinding.
        target.addImage = null;
        target.gender = null;
        target.grnderLayout = null;
        target.birthday = null;
        target.birthdayLayout = null;
        target.dataLayout = null;
        target.dateRotateLoading = null;
        target.phone = null;
        target.phoneLayout = null;
        target.profileImage = null;
        target.email = null;
        target.name = null;
        target.nameLayout = null;

        // Removing each listener releases the anonymous listener, which captures the target
        // activity. Clearing the field only after that keeps the view reachable for this call.
        addImageClickView.setOnClickListener(null);
        addImageClickView = null;
        grnderLayoutClickView.setOnClickListener(null);
        grnderLayoutClickView = null;
        birthdayLayoutClickView.setOnClickListener(null);
        birthdayLayoutClickView = null;
        phoneLayoutClickView.setOnClickListener(null);
        phoneLayoutClickView = null;
        nameLayoutClickView.setOnClickListener(null);
        nameLayoutClickView = null;
    }
}
