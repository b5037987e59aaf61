/*
 * Connects the student edit screen's layout to its fields and click handler. bind finds each
 * required view by id in the source, casts it into the matching field of the target, and for
 * clickable ids attaches a DebouncingOnClickListener that forwards to target.onClick. Row layouts
 * that only react to clicks get a listener but no field. unbind sets every field that bind filled
 * back to null. bind must run after the source has its layout, because findRequiredView fails on
 * an id it cannot find.
 */
package com.norveren.app.personalcenter.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norveren.app.R;

public class StudentEditeActivity$$ViewBinder<T extends StudentEditeActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * The description strings are used only to name the missing field or method in the error
     * raised when a view is absent or has the wrong type.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for each id that needs both a field and a listener, so the found view can get its
        // listener after the cast.
        View view;
        view = finder.findRequiredView(source, R.id.tvEdite, "field 'tvEdite' and method 'onClick'");
        target.tvEdite = finder.castView(view, R.id.tvEdite, "field 'tvEdite'");
        // The debouncing listener drops further clicks until the current one has been dispatched,
        // so a quick double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                // Every listener in bind routes into the same target.onClick, which tells the
                // views apart by id.
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onClick'");
        target.tvCancel = finder.castView(view, R.id.tvCancel, "field 'tvCancel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views that only need a field are found and cast in one expression, with no listener.
        target.ivBack = finder.castView(finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'"), R.id.ivBack, "field 'ivBack'");
        target.tvStudentNumber = finder.castView(finder.findRequiredView(source, R.id.tvStudentNumber, "field 'tvStudentNumber'"), R.id.tvStudentNumber, "field 'tvStudentNumber'");
        target.tvStudentName = finder.castView(finder.findRequiredView(source, R.id.tvStudentName, "field 'tvStudentName'"), R.id.tvStudentName, "field 'tvStudentName'");
        target.tvStudentPhone = finder.castView(finder.findRequiredView(source, R.id.tvStudentPhone, "field 'tvStudentPhone'"), R.id.tvStudentPhone, "field 'tvStudentPhone'");
        target.tvStudentAdress = finder.castView(finder.findRequiredView(source, R.id.tvStudentAdress, "field 'tvStudentAdress'"), R.id.tvStudentAdress, "field 'tvStudentAdress'");
        target.tvStudentSchool = finder.castView(finder.findRequiredView(source, R.id.tvStudentSchool, "field 'tvStudentSchool'"), R.id.tvStudentSchool, "field 'tvStudentSchool'");
        target.tvStudentCity = finder.castView(finder.findRequiredView(source, R.id.tvStudentCity, "field 'tvStudentCity'"), R.id.tvStudentCity, "field 'tvStudentCity'");
        target.tvStudentQu = finder.castView(finder.findRequiredView(source, R.id.tvStudentQu, "field 'tvStudentQu'"), R.id.tvStudentQu, "field 'tvStudentQu'");
        target.tvStudentGrade = finder.castView(finder.findRequiredView(source, R.id.tvStudentGrade, "field 'tvStudentGrade'"), R.id.tvStudentGrade, "field 'tvStudentGrade'");
        // The radio buttons get no listener here; the activity reads their checked state directly
        // when it collects the form.
        target.rbMan = finder.castView(finder.findRequiredView(source, R.id.rbMan, "field 'rbMan'"), R.id.rbMan, "field 'rbMan'");
        target.rbGril = finder.castView(finder.findRequiredView(source, R.id.rbGril, "field 'rbGril'"), R.id.rbGril, "field 'rbGril'");
        target.rbFather = finder.castView(finder.findRequiredView(source, R.id.rbFather, "field 'rbFather'"), R.id.rbFather, "field 'rbFather'");
        target.rbMather = finder.castView(finder.findRequiredView(source, R.id.rbMather, "field 'rbMather'"), R.id.rbMather, "field 'rbMather'");
        // The get-code button needs both its field (the countdown relabels and disables it) and a
        // click listener.
        view = finder.findRequiredView(source, R.id.tvGetCode, "field 'tvGetCode' and method 'onClick'");
        target.tvGetCode = finder.castView(view, R.id.tvGetCode, "field 'tvGetCode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.etInputCode = finder.castView(finder.findRequiredView(source, R.id.etInputCode, "field 'etInputCode'"), R.id.etInputCode, "field 'etInputCode'");
        // These rows are bound only for clicks, as their description says, so unbind has nothing
        // to clear for them.
        view = finder.findRequiredView(source, R.id.llLayout2, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.llLayout3, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.llLayout4, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.llLayout5, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.llCity, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.llQu, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.llGrade, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Only fields are cleared; the listeners stay attached to their views.
     */
    @Override public void unbind(T target) {
        target.tvEdite = null;
        target.tvCancel = null;
        target.ivBack = null;
        target.tvStudentNumber = null;
        target.tvStudentName = null;
        target.tvStudentPhone = null;
        target.tvStudentAdress = null;
        target.tvStudentSchool = null;
        target.tvStudentCity = null;
        target.tvStudentQu = null;
        target.tvStudentGrade = null;
        target.rbMan = null;
        target.rbGril = null;
        target.rbFather = null;
        target.rbMather = null;
        target.tvGetCode = null;
        target.etInputCode = null;
    }
}
