/*
 * Stand-in for nucleus5.factory.RequiresPresenter (Nucleus MVP library, info.android15.nucleus5).
 * This is a stand-in written from the app's callers, not the library's code.
 */
package nucleus5.factory;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import nucleus5.presenter.Presenter;

/**
 * Names the presenter class that a view (activity or fragment) uses. Read at run time by
 * {@link ReflectionPresenterFactory#fromViewClass(Class)}.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RequiresPresenter {
    @SuppressWarnings("rawtypes")
    Class<? extends Presenter> value();
}
