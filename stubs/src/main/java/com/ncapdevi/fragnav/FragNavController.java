/*
 * Stand-in for com.ncapdevi.fragnav.FragNavController (FragNav library). This is a stand-in
 * written from the app's callers, not the library's code.
 */
package com.ncapdevi.fragnav;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps one stack of fragments per tab inside one container view, through a FragmentManager.
 * Only the top fragment of the current tab is attached; the tops of the other tabs stay in the
 * FragmentManager detached (so they keep their instance and state, but not their views), and
 * fragments under a top are detached too. A tab's root fragment is added the first time the tab
 * is shown.
 * <p>
 * Use: set {@link #setRootFragments root fragments} (one per tab), then call
 * {@link #initialize(int, Bundle)} once from the activity's onCreate with its saved state, and
 * {@link #onSaveInstanceState(Bundle)} from the activity's onSaveInstanceState.
 * <p>
 * Transactions are committed and executed at once, so {@link #getCurrentFrag()} and the fragment
 * itself are up to date when a call returns (unless the FragmentManager is already executing
 * transactions, in which case the change runs right after the current ones).
 */
public class FragNavController {

    /** Kind of change reported by {@link TransactionListener#onFragmentTransaction}. */
    public enum TransactionType {
        /** A fragment was pushed on the current tab's stack. */
        PUSH,
        /** One or more fragments were popped off the current tab's stack. */
        POP
    }

    /** Told after each tab switch and each push or pop. */
    public interface TransactionListener {
        /** The current tab changed to {@code index}; {@code fragment} is its top fragment. */
        void onTabTransaction(Fragment fragment, int index);

        /** The current tab's stack changed; {@code fragment} is its new top fragment. */
        void onFragmentTransaction(Fragment fragment, TransactionType transactionType);
    }

    private static final String STATE_PREFIX = FragNavController.class.getName() + ":";
    private static final String STATE_CURRENT_TAB = STATE_PREFIX + "currentTab";
    private static final String STATE_TAB_COUNT = STATE_PREFIX + "tabCount";
    private static final String STATE_TAG_COUNTER = STATE_PREFIX + "tagCounter";
    private static final String STATE_STACK = STATE_PREFIX + "stack:";

    private final FragmentManager fragmentManager;
    private final int containerId;

    private List<Fragment> rootFragments;
    private FragNavTransactionOptions defaultTransactionOptions;
    private TransactionListener transactionListener;

    /** One stack per tab; the last element is the top. */
    private final List<List<Fragment>> stacks = new ArrayList<List<Fragment>>();
    /**
     * The managed fragments that are in the FragmentManager (as of the transactions committed
     * so far), with their tag and whether they are attached. A tab root not shown yet is absent.
     */
    private final Map<Fragment, Placement> placements = new IdentityHashMap<Fragment, Placement>();
    private int currentStackIndex = -1;
    private int tagCounter;

    public FragNavController(FragmentManager fragmentManager, int containerId) {
        if (fragmentManager == null) {
            throw new NullPointerException("fragmentManager");
        }
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    // ---------------------------------------------------------------------------------------
    // Configuration

    /** The root fragments, one per tab, or null if none were set. */
    public List<Fragment> getRootFragments() {
        return rootFragments;
    }

    /**
     * Sets the root fragment of each tab (the list order gives the tab indices). Must be called
     * before {@link #initialize}.
     */
    public void setRootFragments(List<Fragment> rootFragments) {
        if (isInitialized()) {
            throw new IllegalStateException("Root fragments must be set before initialize()");
        }
        this.rootFragments = rootFragments == null
                ? null
                : Collections.unmodifiableList(new ArrayList<Fragment>(rootFragments));
    }

    public FragNavTransactionOptions getDefaultTransactionOptions() {
        return defaultTransactionOptions;
    }

    /** Options (animations) used for every later transaction; null for none. */
    public void setDefaultTransactionOptions(FragNavTransactionOptions defaultTransactionOptions) {
        this.defaultTransactionOptions = defaultTransactionOptions;
    }

    public TransactionListener getTransactionListener() {
        return transactionListener;
    }

    public void setTransactionListener(TransactionListener transactionListener) {
        this.transactionListener = transactionListener;
    }

    // ---------------------------------------------------------------------------------------
    // Set-up and state

    /**
     * Sets up the stacks and shows tab {@code index}'s root fragment. With a
     * {@code savedInstanceState} written by {@link #onSaveInstanceState}, the stacks and the
     * current tab are rebuilt from the fragments the FragmentManager restored instead (a tab
     * whose fragments are not found starts again from its root fragment), and {@code index} is
     * ignored.
     *
     * @throws IllegalStateException if no root fragments were set
     * @throws IndexOutOfBoundsException if {@code index} is not a tab index
     */
    public void initialize(int index, Bundle savedInstanceState) {
        if (rootFragments == null || rootFragments.isEmpty()) {
            throw new IllegalStateException("Root fragments must be set before initialize()");
        }
        if (isInitialized()) {
            throw new IllegalStateException("initialize() was already called");
        }
        int tabCount = rootFragments.size();
        if (!restore(savedInstanceState, tabCount)) {
            checkTabIndex(index);
            stacks.clear();
            for (int i = 0; i < tabCount; i++) {
                List<Fragment> stack = new ArrayList<Fragment>();
                stack.add(rootFragments.get(i));
                stacks.add(stack);
            }
            currentStackIndex = index;
        }

        // Brings the FragmentManager in line: only the current top attached.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        boolean changed = false;
        for (int i = 0; i < stacks.size(); i++) {
            List<Fragment> stack = stacks.get(i);
            for (int j = 0; j < stack.size(); j++) {
                Fragment fragment = stack.get(j);
                boolean visible = i == currentStackIndex && j == stack.size() - 1;
                if (visible) {
                    changed |= show(transaction, fragment, i);
                } else {
                    changed |= hide(transaction, fragment);
                }
            }
        }
        if (changed) {
            commit(transaction);
        }
        if (transactionListener != null) {
            transactionListener.onTabTransaction(getCurrentFrag(), currentStackIndex);
        }
    }

    /** Saves the stacks and the current tab into the activity's state. */
    public void onSaveInstanceState(Bundle outState) {
        if (!isInitialized()) {
            return;
        }
        outState.putInt(STATE_CURRENT_TAB, currentStackIndex);
        outState.putInt(STATE_TAB_COUNT, stacks.size());
        outState.putInt(STATE_TAG_COUNTER, tagCounter);
        for (int i = 0; i < stacks.size(); i++) {
            ArrayList<String> tags = new ArrayList<String>();
            for (Fragment fragment : stacks.get(i)) {
                // A root not added yet has no tag; it is rebuilt from the root fragments list.
                Placement placement = placements.get(fragment);
                tags.add(placement != null ? placement.tag : "");
            }
            outState.putStringArrayList(STATE_STACK + i, tags);
        }
    }

    private boolean restore(Bundle savedInstanceState, int tabCount) {
        if (savedInstanceState == null || !savedInstanceState.containsKey(STATE_CURRENT_TAB)) {
            return false;
        }
        int savedTabCount = savedInstanceState.getInt(STATE_TAB_COUNT, -1);
        int savedIndex = savedInstanceState.getInt(STATE_CURRENT_TAB, -1);
        if (savedTabCount != tabCount || savedIndex < 0 || savedIndex >= tabCount) {
            return false;
        }
        tagCounter = savedInstanceState.getInt(STATE_TAG_COUNTER, 0);
        stacks.clear();
        placements.clear();
        for (int i = 0; i < tabCount; i++) {
            List<Fragment> stack = new ArrayList<Fragment>();
            ArrayList<String> tags = savedInstanceState.getStringArrayList(STATE_STACK + i);
            if (tags != null) {
                for (String tag : tags) {
                    Fragment fragment = tag.isEmpty() ? null : fragmentManager.findFragmentByTag(tag);
                    if (fragment != null) {
                        stack.add(fragment);
                        placements.put(fragment, new Placement(tag, !fragment.isDetached()));
                    } else if (stack.isEmpty()) {
                        stack.add(rootFragments.get(i));
                    }
                }
            }
            if (stack.isEmpty()) {
                stack.add(rootFragments.get(i));
            }
            stacks.add(stack);
        }
        currentStackIndex = savedIndex;
        return true;
    }

    // ---------------------------------------------------------------------------------------
    // Navigation

    /**
     * Shows tab {@code index}: its top fragment is attached (added the first time) and the
     * current tab's top is detached. Nothing happens if it is already the current tab.
     *
     * @throws IndexOutOfBoundsException if {@code index} is not a tab index
     */
    public void switchTab(int index) {
        checkInitialized();
        checkTabIndex(index);
        if (index == currentStackIndex) {
            return;
        }
        FragmentTransaction transaction = beginTransaction();
        Fragment current = getCurrentFrag();
        if (current != null) {
            hide(transaction, current);
        }
        currentStackIndex = index;
        Fragment next = getCurrentFrag();
        show(transaction, next, index);
        commit(transaction);
        if (transactionListener != null) {
            transactionListener.onTabTransaction(next, index);
        }
    }

    /** Puts {@code fragment} on top of the current tab's stack and shows it. */
    public void pushFragment(Fragment fragment) {
        checkInitialized();
        if (fragment == null) {
            throw new NullPointerException("fragment");
        }
        if (placements.containsKey(fragment) || fragment.isAdded()) {
            throw new IllegalStateException("Fragment already added: " + fragment);
        }
        FragmentTransaction transaction = beginTransaction();
        Fragment current = getCurrentFrag();
        if (current != null) {
            hide(transaction, current);
        }
        stacks.get(currentStackIndex).add(fragment);
        show(transaction, fragment, currentStackIndex);
        commit(transaction);
        if (transactionListener != null) {
            transactionListener.onFragmentTransaction(fragment, TransactionType.PUSH);
        }
    }

    /**
     * Removes the current tab's top fragment and shows the one under it.
     *
     * @return false (and does nothing) if the top is the tab's root fragment
     */
    public boolean popFragment() {
        checkInitialized();
        List<Fragment> stack = stacks.get(currentStackIndex);
        if (stack.size() <= 1) {
            return false;
        }
        FragmentTransaction transaction = beginTransaction();
        remove(transaction, stack.remove(stack.size() - 1));
        Fragment next = stack.get(stack.size() - 1);
        show(transaction, next, currentStackIndex);
        commit(transaction);
        if (transactionListener != null) {
            transactionListener.onFragmentTransaction(next, TransactionType.POP);
        }
        return true;
    }

    /** Removes every fragment above the current tab's root fragment and shows the root. */
    public void clearStack() {
        checkInitialized();
        List<Fragment> stack = stacks.get(currentStackIndex);
        if (stack.size() <= 1) {
            return;
        }
        FragmentTransaction transaction = beginTransaction();
        while (stack.size() > 1) {
            remove(transaction, stack.remove(stack.size() - 1));
        }
        Fragment root = stack.get(0);
        show(transaction, root, currentStackIndex);
        commit(transaction);
        if (transactionListener != null) {
            transactionListener.onFragmentTransaction(root, TransactionType.POP);
        }
    }

    // ---------------------------------------------------------------------------------------
    // Queries

    /** The top fragment of the current tab, or null before {@link #initialize}. */
    public Fragment getCurrentFrag() {
        if (!isInitialized()) {
            return null;
        }
        List<Fragment> stack = stacks.get(currentStackIndex);
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    /** Whether the current tab shows its root fragment (true before {@link #initialize}). */
    public boolean isRootFragment() {
        return !isInitialized() || stacks.get(currentStackIndex).size() <= 1;
    }

    /** Index of the current tab, or -1 before {@link #initialize}. */
    public int getCurrentStackIndex() {
        return currentStackIndex;
    }

    // ---------------------------------------------------------------------------------------
    // Helpers

    private boolean isInitialized() {
        return currentStackIndex >= 0;
    }

    private void checkInitialized() {
        if (!isInitialized()) {
            throw new IllegalStateException("initialize() must be called first");
        }
    }

    private void checkTabIndex(int index) {
        if (index < 0 || index >= rootFragments.size()) {
            throw new IndexOutOfBoundsException(
                    "Tab index " + index + " is not in [0, " + rootFragments.size() + ")");
        }
    }

    private FragmentTransaction beginTransaction() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        FragNavTransactionOptions options = defaultTransactionOptions;
        if (options != null && (options.getEnterAnimation() != 0 || options.getExitAnimation() != 0)) {
            transaction.setCustomAnimations(options.getEnterAnimation(), options.getExitAnimation());
        }
        return transaction;
    }

    /** Adds {@code fragment} to the container (first time) or attaches it again; true if changed. */
    private boolean show(FragmentTransaction transaction, Fragment fragment, int tabIndex) {
        Placement placement = placements.get(fragment);
        if (placement == null) {
            String tag = newTag(tabIndex);
            transaction.add(containerId, fragment, tag);
            placements.put(fragment, new Placement(tag, true));
            return true;
        }
        if (!placement.attached) {
            transaction.attach(fragment);
            placement.attached = true;
            return true;
        }
        return false;
    }

    /** Detaches {@code fragment} if it is in the container and attached; true if changed. */
    private boolean hide(FragmentTransaction transaction, Fragment fragment) {
        Placement placement = placements.get(fragment);
        if (placement == null || !placement.attached) {
            return false;
        }
        transaction.detach(fragment);
        placement.attached = false;
        return true;
    }

    /** Removes {@code fragment} from the FragmentManager if it is there. */
    private void remove(FragmentTransaction transaction, Fragment fragment) {
        if (placements.remove(fragment) != null) {
            transaction.remove(fragment);
        }
    }

    private String newTag(int tabIndex) {
        return STATE_PREFIX + tabIndex + ":" + (tagCounter++);
    }

    private void commit(FragmentTransaction transaction) {
        if (fragmentManager.isStateSaved()) {
            // The saved state already holds these stacks as they were before this change.
            transaction.commitAllowingStateLoss();
        } else {
            transaction.commit();
        }
        try {
            fragmentManager.executePendingTransactions();
        } catch (IllegalStateException alreadyExecuting) {
            // Called from inside a running transaction: the commit runs right after it.
        }
    }

    private static final class Placement {
        final String tag;
        boolean attached;

        Placement(String tag, boolean attached) {
            this.tag = tag;
            this.attached = attached;
        }
    }
}
