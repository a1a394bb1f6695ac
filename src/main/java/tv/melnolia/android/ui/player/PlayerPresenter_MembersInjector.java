/*
 * Fills the dependency fields of an already-built PlayerPresenter under Dagger's MembersInjector
 * contract. The constructor or create captures one Provider per dependency. injectMembers then
 * asks each provider for a value and writes it into the presenter. The two base-presenter
 * dependencies go through BasePresenter_MembersInjector first, then the six player-specific ones
 * go through the static setters below. Those setters also let other code assign a single field
 * without holding the whole provider set.
 */
package tv.melnolia.android.ui.player;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

import tv.melnolia.android.ui.base.BasePresenter_MembersInjector;
import tv.melnolia.common.data.repository.ChannelRepository;
import tv.melnolia.common.data.repository.EpgRepository;
import tv.melnolia.common.data.repository.PlaybackRepository;
import tv.melnolia.common.data.repository.RecordedRepository;
import tv.melnolia.common.model.Model;
import tv.melnolia.common.model.rxbus.RxBus;
import tv.melnolia.common.util.Config;

public final class PlayerPresenter_MembersInjector implements MembersInjector<PlayerPresenter> {
  /**
   * Providers are only stored here and not called until injectMembers, so get runs once per
   * provider for every presenter injected, not once at construction.
   */
  private final Provider<RxBus> rxBusProvider;

  private final Provider<Model> modelProvider;

  private final Provider<ChannelRepository> channelRepoProvider;

  private final Provider<EpgRepository> epgRepoProvider;

  private final Provider<RecordedRepository> recordedRepoProvider;

  private final Provider<PlaybackRepository> playbackRepoProvider;

  private final Provider<Config> configProvider;

  private final Provider<Context> contextProvider;

  /**
   * Stores the providers without null checks; a null provider surfaces later as a
   * NullPointerException when injectMembers calls get on it.
   */
  public PlayerPresenter_MembersInjector(
      Provider<RxBus> rxBusProvider,
      Provider<Model> modelProvider,
      Provider<ChannelRepository> channelRepoProvider,
      Provider<EpgRepository> epgRepoProvider,
      Provider<RecordedRepository> recordedRepoProvider,
      Provider<PlaybackRepository> playbackRepoProvider,
      Provider<Config> configProvider,
      Provider<Context> contextProvider) {
    this.rxBusProvider = rxBusProvider;
    this.modelProvider = modelProvider;
    this.channelRepoProvider = channelRepoProvider;
    this.epgRepoProvider = epgRepoProvider;
    this.recordedRepoProvider = recordedRepoProvider;
    this.playbackRepoProvider = playbackRepoProvider;
    this.configProvider = configProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Each argument has a distinct Provider type, so passing them out of order fails to compile
   * rather than wiring the wrong dependency.
   */
  public static MembersInjector<PlayerPresenter> create(
      Provider<RxBus> rxBusProvider,
      Provider<Model> modelProvider,
      Provider<ChannelRepository> channelRepoProvider,
      Provider<EpgRepository> epgRepoProvider,
      Provider<RecordedRepository> recordedRepoProvider,
      Provider<PlaybackRepository> playbackRepoProvider,
      Provider<Config> configProvider,
      Provider<Context> contextProvider) {
    return new PlayerPresenter_MembersInjector(rxBusProvider, modelProvider, channelRepoProvider, epgRepoProvider, recordedRepoProvider, playbackRepoProvider, configProvider, contextProvider);
  }

  @Override
  public void injectMembers(PlayerPresenter instance) {
    // Inherited fields are set before the player fields; if any get call throws, fields written
    // earlier stay assigned and the rest stay unset, leaving a partly injected presenter.
    BasePresenter_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BasePresenter_MembersInjector.injectModel(instance, modelProvider.get());
    injectChannelRepo(instance, channelRepoProvider.get());
    injectEpgRepo(instance, epgRepoProvider.get());
    injectRecordedRepo(instance, recordedRepoProvider.get());
    injectPlaybackRepo(instance, playbackRepoProvider.get());
    injectConfig(instance, configProvider.get());
    injectContext(instance, contextProvider.get());
  }

  public static void injectChannelRepo(PlayerPresenter instance, ChannelRepository channelRepo) {
    // A plain field write, so the presenter's field must be visible from this package; a null
    // instance throws NullPointerException here, while a null channelRepo is stored as given.
    instance.channelRepo = channelRepo;
  }

  public static void injectEpgRepo(PlayerPresenter instance, EpgRepository epgRepo) {
    instance.epgRepo = epgRepo;
  }

  public static void injectRecordedRepo(PlayerPresenter instance,
      RecordedRepository recordedRepo) {
    instance.recordedRepo = recordedRepo;
  }

  public static void injectPlaybackRepo(PlayerPresenter instance,
      PlaybackRepository playbackRepo) {
    instance.playbackRepo = playbackRepo;
  }

  public static void injectConfig(PlayerPresenter instance, Config config) {
    instance.config = config;
  }

  public static void injectContext(PlayerPresenter instance, Context context) {
    instance.context = context;
  }
}
