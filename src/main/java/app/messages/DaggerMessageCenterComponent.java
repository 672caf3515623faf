/*
 * Builds the message center view model from two required dependency holders: the builder checks
 * both are set, and each getViewModel call assembles a new view model from values read from them
 * at that moment.
 */
package app.messages;

import app.bootstrap.AppDependencies;
import app.demonstrate.ClearDemonstrateSlidesUseCase;
import app.demonstrate.HasDemonstrateSlidesUseCase;

import dagger.internal.Preconditions;

import marketing.MarketingComponent;

/**
 * Component for the message center. The private constructor leaves builder() as the only way in.
 */
public final class DaggerMessageCenterComponent implements ViewModelSource {
  private final AppDependencies geoComponent;

  private final MarketingComponent marketingComponent;

  private DaggerMessageCenterComponent(AppDependencies geoComponent,
      MarketingComponent marketingComponent) {
    this.geoComponent = geoComponent;
    this.marketingComponent = marketingComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Creates a new tracker on each call over the preferences from geoComponent;
   * checkNotNullFromComponent throws if the holder returns null.
   */
  private SlideDemonstrationTracker slideDemonstrationTracker() {
    return new SlideDemonstrationTrackerFactory().create(
        Preconditions.checkNotNullFromComponent(geoComponent.getPreferences()));
  }

  @Override
  public MessageCenterViewModel getViewModel() {
    // One tracker is shared by the has-slides and clear-slides use cases of the same view model,
    // so both act on it; the next getViewModel gets another tracker.
    SlideDemonstrationTracker tracker = slideDemonstrationTracker();
    return new MessageCenterViewModel(
        Preconditions.checkNotNullFromComponent(marketingComponent.getInboxMessagesAction()),
        new HasDemonstrateSlidesUseCase(tracker),
        new ClearDemonstrateSlidesUseCase(tracker),
        Preconditions.checkNotNullFromComponent(marketingComponent.getMarketingTokenAction()),
        Preconditions.checkNotNullFromComponent(marketingComponent.getMarketingStatusAction()),
        Preconditions.checkNotNullFromComponent(geoComponent.getTimeProvider()),
        Preconditions.checkNotNullFromComponent(geoComponent.getTimeFormatter()));
  }

  public static final class Builder {
    private AppDependencies geoComponent;

    private MarketingComponent marketingComponent;

    private Builder() {
    }

    public Builder geoComponent(AppDependencies geoComponent) {
      // A null argument is rejected here at once, not later at build.
      this.geoComponent = Preconditions.checkNotNull(geoComponent);
      return this;
    }

    public Builder marketingComponent(MarketingComponent marketingComponent) {
      this.marketingComponent = Preconditions.checkNotNull(marketingComponent);
      return this;
    }

    public DaggerMessageCenterComponent build() {
      // Throws IllegalStateException naming the type if a setter was never called, checking
      // geoComponent first.
      Preconditions.checkBuilderRequirement(geoComponent, AppDependencies.class);
      Preconditions.checkBuilderRequirement(marketingComponent, MarketingComponent.class);
      return new DaggerMessageCenterComponent(geoComponent, marketingComponent);
    }
  }
}
