/*
 * Stand-in for nucleus5.factory.ReflectionPresenterFactory (Nucleus MVP library,
 * info.android15.nucleus5). This is a stand-in written from the app's callers, not the library's
 * code.
 */
package nucleus5.factory;

import java.lang.reflect.Constructor;

import nucleus5.presenter.Presenter;

/**
 * Makes presenters of the class named by a view class's {@link RequiresPresenter} annotation,
 * through the presenter's no-argument constructor.
 */
@SuppressWarnings("rawtypes")
public final class ReflectionPresenterFactory<P extends Presenter> implements PresenterFactory<P> {

    private final Class<P> presenterClass;

    public ReflectionPresenterFactory(Class<P> presenterClass) {
        if (presenterClass == null) {
            throw new NullPointerException("presenterClass");
        }
        this.presenterClass = presenterClass;
    }

    /**
     * Returns a factory for the presenter named by {@code viewClass}'s {@link RequiresPresenter},
     * or null when the class carries no such annotation.
     */
    @SuppressWarnings("unchecked")
    public static <P extends Presenter> ReflectionPresenterFactory<P> fromViewClass(Class<?> viewClass) {
        RequiresPresenter annotation = viewClass.getAnnotation(RequiresPresenter.class);
        if (annotation == null) {
            return null;
        }
        return new ReflectionPresenterFactory<P>((Class<P>) annotation.value());
    }

    @Override
    public P createPresenter() {
        try {
            Constructor<P> constructor = presenterClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (Exception e) {
            throw new RuntimeException("Cannot create presenter " + presenterClass.getName(), e);
        }
    }
}
