/*
 * Stand-in for com.ncapdevi.fragnav.FragNavTransactionOptions (FragNav library). This is a
 * stand-in written from the app's callers, not the library's code.
 */
package com.ncapdevi.fragnav;

/**
 * Animations applied to the fragment transactions of a {@link FragNavController}. A value of 0
 * means no animation.
 */
public final class FragNavTransactionOptions {

    private final int enterAnimation;
    private final int exitAnimation;

    private FragNavTransactionOptions(Builder builder) {
        this.enterAnimation = builder.enterAnimation;
        this.exitAnimation = builder.exitAnimation;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /** Animation resource for the fragment coming in, or 0. */
    public int getEnterAnimation() {
        return enterAnimation;
    }

    /** Animation resource for the fragment going out, or 0. */
    public int getExitAnimation() {
        return exitAnimation;
    }

    public static final class Builder {
        private int enterAnimation;
        private int exitAnimation;

        private Builder() {
        }

        public Builder setEnterAnimation(int enterAnimation) {
            this.enterAnimation = enterAnimation;
            return this;
        }

        public Builder setExitAnimation(int exitAnimation) {
            this.exitAnimation = exitAnimation;
            return this;
        }

        public FragNavTransactionOptions build() {
            return new FragNavTransactionOptions(this);
        }
    }
}
