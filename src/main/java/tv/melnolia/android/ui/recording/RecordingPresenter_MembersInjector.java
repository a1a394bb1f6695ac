/*
 * Injects the recording screen presenter's dependencies into an existing RecordingPresenter
 * instance. Five providers are captured at construction, and injectMembers reads each one once.
 * The message bus and model go in through the base presenter's injector, then the recorded-items
 * repository, context and config go in through the static setters here.
 */
package tv.melnolia.android.ui.recording;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

import tv.melnolia.android.ui.base.BasePresenter_MembersInjector;
import tv.melnolia.common.data.repository.RecordedRepository;
import tv.melnolia.common.model.Model;
import tv.melnolia.common.model.rxbus.RxBus;
import tv.melnolia.common.util.Config;

public final class RecordingPresenter_MembersInjector implements MembersInjector<RecordingPresenter> {
  private final Provider<RxBus> rxBusProvider;

  private final Provider<Model> modelProvider;

  private final Provider<RecordedRepository> recordRepoProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Config> configProvider;

  /**
   * Parameter order here matches create and the order in which injectMembers writes the fields:
   * base dependencies first, then repository, context and config.
   */
  public RecordingPresenter_MembersInjector(
      Provider<RxBus> rxBusProvider,
      Provider<Model> modelProvider,
      Provider<RecordedRepository> recordRepoProvider,
      Provider<Context> contextProvider,
      Provider<Config> configProvider) {
    this.rxBusProvider = rxBusProvider;
    this.modelProvider = modelProvider;
    this.recordRepoProvider = recordRepoProvider;
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
  }

  public static MembersInjector<RecordingPresenter> create(
      Provider<RxBus> rxBusProvider,
      Provider<Model> modelProvider,
      Provider<RecordedRepository> recordRepoProvider,
      Provider<Context> contextProvider,
      Provider<Config> configProvider) {
    return new RecordingPresenter_MembersInjector(rxBusProvider, modelProvider, recordRepoProvider, contextProvider, configProvider);
  }

  @Override
  public void injectMembers(RecordingPresenter instance) {
    // A provider that throws stops injection at that point, so later fields such as context and
    // config keep their prior values.
    BasePresenter_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BasePresenter_MembersInjector.injectModel(instance, modelProvider.get());
    injectRecordRepo(instance, recordRepoProvider.get());
    injectContext(instance, contextProvider.get());
    injectConfig(instance, configProvider.get());
  }

  public static void injectRecordRepo(RecordingPresenter instance,
      RecordedRepository recordRepo) {
    // Only assigns the field; a null recordRepo is stored without complaint, and a null instance
    // fails with NullPointerException.
    instance.recordRepo = recordRepo;
  }

  public static void injectContext(RecordingPresenter instance, Context context) {
    instance.context = context;
  }

  public static void injectConfig(RecordingPresenter instance, Config config) {
    instance.config = config;
  }
}
