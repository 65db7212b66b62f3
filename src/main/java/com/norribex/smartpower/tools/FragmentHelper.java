/*
 * Static helpers that swap fragments inside a container view, each through one FragmentManager
 * transaction committed with commitAllowingStateLoss. The three replace overloads look up a
 * fragment by the class's simple name as tag, or fall back to a new or supplied instance. They
 * then merge the caller's Bundle into its arguments, set animations or transitions, replace the
 * container's contents and may push a back-stack entry under the same tag. switcher instead hides
 * the visible fragment and shows or adds the target, capping lifecycles so only the shown one
 * reaches RESUMED. pop returns to a back-stack entry pushed under a class tag.
 */
package com.norribex.smartpower.tools;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import com.norribex.smartpower.R;
import com.google.android.material.transition.platform.MaterialSharedAxis;

public class FragmentHelper {

    /**
     * 替换Fragment 新建
     */
    public static <T extends Fragment> Fragment replace(FragmentManager fragmentManager, int layoutResID, Class<T> clazz,
                                                        Bundle data, boolean addToBackStack, boolean isNeedAnim) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The simple class name serves as both fragment tag and back-stack entry name, which is
        // what lets pop(clazz) find the entry later.
        String tag = clazz.getSimpleName();

        // Reusing the instance already registered under the tag keeps repeated calls from stacking
        // duplicate fragments of the same class.
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment == null) {
            try {
                // newInstance needs a public no-argument constructor; if it throws, fragment stays
                // null, nothing is committed and null is returned.
                fragment = clazz.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (fragment != null) {
            // An empty bundle is skipped; otherwise putAll merges into existing arguments, so keys
            // in data overwrite same-named old keys while others survive.
            if (data != null && !data.isEmpty()) {
                Bundle arguments = fragment.getArguments();
                if (arguments != null) arguments.putAll(data);
                else fragment.setArguments(data);
            }
            if (isNeedAnim) {
                // The same slide pair is used for enter/exit and popEnter/popExit, so going back
                // plays the forward slides again.
                transaction.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_right_out,
                        R.anim.slide_right_in, R.anim.slide_right_out);
            }
            transaction.replace(layoutResID, fragment, tag);
            if (addToBackStack) transaction.addToBackStack(tag);
            // Allowing state loss lets the commit go through after the activity saved its state,
            // but such a change can be lost on restore; the commit is asynchronous, so the
            // returned fragment may not be attached yet.
            transaction.commitAllowingStateLoss();
        }
        return fragment;
    }

    /**
     * 替换Fragment 直接返回fragment对象的方法
     */
    public static Fragment replace(FragmentManager fragmentManager, int layoutResID, Fragment replaceFragment,
                                   Bundle data, Boolean addToBackStack, boolean isNeedAnim) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        String tag = replaceFragment.getClass().getSimpleName();
        Fragment fragment;

        // A fragment already registered under this tag wins over the supplied one, so the returned
        // fragment can differ from replaceFragment.
        fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment == null) {
            fragment = replaceFragment;
        }

        if (fragment != null) {
            if (data != null && !data.isEmpty()) {
                Bundle arguments = fragment.getArguments();
                if (arguments != null) {
                    arguments.putAll(data);
                } else {
                    fragment.setArguments(data);
                }
            }
            if (isNeedAnim) {
                transaction.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_right_out,
                        R.anim.slide_right_in, R.anim.slide_right_out);
            }
            transaction.replace(layoutResID, fragment, tag);
            // addToBackStack is a Boolean object here, so passing null throws NullPointerException
            // when it is unboxed.
            if (addToBackStack) transaction.addToBackStack(tag);
            transaction.commitAllowingStateLoss();
        }
        return fragment;
    }

    /**
     * 替换Fragment 直接返回fragment对象的方法
     */
    public static Fragment replace(FragmentManager fragmentManager, int layoutResID, Fragment replaceFragment,
                                   Bundle data, Boolean addToBackStack, MaterialSharedAxis enterTransition,
                                   MaterialSharedAxis returnTransition) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        String tag = replaceFragment.getClass().getSimpleName();
        Fragment fragment;

        fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment == null) {
            fragment = replaceFragment;
        }

        if (fragment != null) {
            // Transitions are set before the replace so they apply to this transaction; this
            // overload sets no custom animations.
            fragment.setEnterTransition(enterTransition);
            fragment.setReturnTransition(returnTransition);
            if (data != null && !data.isEmpty()) {
                Bundle arguments = fragment.getArguments();
                if (arguments != null) {
                    arguments.putAll(data);
                } else {
                    fragment.setArguments(data);
                }
            }
            transaction.replace(layoutResID, fragment, tag);
            if (addToBackStack) transaction.addToBackStack(tag);
            transaction.commitAllowingStateLoss();
        }
        return fragment;
    }

    /**
     * Keeps one fragment per container visible by hiding and showing rather than replacing, so
     * hidden fragments keep their views; returns clazz unchanged.
     */
    public static <T extends Fragment> Class<T> switcher(FragmentManager fragmentManager, int layoutId, Class<T> clazz, Bundle data, Boolean addToBackStack) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_right_in,R.anim.slide_left_out, R.anim.slide_left_in, R.anim.slide_right_out);
        Fragment currentFragment = null;
        // If several fragments in the container are not hidden, the last one in getFragments order
        // becomes currentFragment.
        for (Fragment f : fragmentManager.getFragments()) {
            // Treats the fragment in this container that is not hidden as the visible one.
            if (f != null && f.getId() == layoutId && !f.isHidden()) {
                currentFragment = f;
            }
        }

        if (currentFragment != null) {
            transaction.hide(currentFragment);
            // Capping the hidden fragment at STARTED makes it pause while its view stays in place.
            transaction.setMaxLifecycle(currentFragment, Lifecycle.State.STARTED);
        }

        String tag = clazz.getSimpleName();

        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment == null) {
            try {
                fragment = clazz.newInstance();
                transaction.add(layoutId, fragment, tag);
                transaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            transaction.show(fragment);
            transaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED);
        }

        if (fragment != null) {
            // Unlike replace, an empty bundle is still applied here and becomes the arguments when
            // none exist.
            if (data != null) {
                Bundle arguments = fragment.getArguments();
                if (arguments != null) arguments.putAll(data);
                else fragment.setArguments(data);
            }
            if (addToBackStack) transaction.addToBackStack(tag);
            // If newInstance failed, nothing is committed, so the previous fragment stays visible
            // even though clazz is returned.
            transaction.commitAllowingStateLoss();
        }
        return clazz;
    }

    /**
     * 立即回退到以该Class名称为标签的回退栈记录
     */
    public static <T extends Fragment> Class<T> pop(FragmentManager fragmentManager, Class<T> clazz) {
        // Flag 0 pops every entry above the named one and leaves it on top, synchronously; if no
        // entry has that name, nothing is popped.
        fragmentManager.popBackStackImmediate(clazz.getSimpleName(), 0);
        return clazz;
    }
}
