/*
 * Builds the passenger selection view model. The builder requires both setters to be called before
 * build(), which fails otherwise. viewModel() gathers two row lists into an insertion-ordered set:
 * the passenger types first, then the options, each mapped from the state mapper's arguments. The
 * state mapper then creates the view model from that set.
 */
package app.booking.passenger;

import api.ApiClientBuilder;
import app.passenger.PassengerTypeMapper;
import app.passenger2.PassengerOptionMapper;
import dagger.internal.Preconditions;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public interface PassengerComponent {
  PassengerSelectionViewModel viewModel();

  static Builder builder() {
    return new Builder();
  }

  final class Builder {
    private ApiClientBuilder apiClient;

    private PassengerSelectionStateMapper stateMapper;

    private Builder() {
    }

    public Builder apiClient(ApiClientBuilder apiClient) {
      // checkNotNull rejects null at the setter, so build() finds a null field only for a setter
      // that was never called.
      this.apiClient = Preconditions.checkNotNull(apiClient);
      return this;
    }

    public Builder stateMapper(PassengerSelectionStateMapper stateMapper) {
      this.stateMapper = Preconditions.checkNotNull(stateMapper);
      return this;
    }

    public PassengerComponent build() {
      Preconditions.checkBuilderRequirement(apiClient, ApiClientBuilder.class);
      Preconditions.checkBuilderRequirement(stateMapper, PassengerSelectionStateMapper.class);
      return new PassengerComponentImpl(stateMapper);
    }
  }

  /**
   * The rows come from a multibound set: the passenger types first, then the options.
   */
  final class PassengerComponentImpl implements PassengerComponent {
    private final PassengerSelectionStateMapper stateMapper;

    private PassengerComponentImpl(PassengerSelectionStateMapper stateMapperParam) {
      this.stateMapper = stateMapperParam;
    }

    private Set<List<PassengerRow>> setOfListOfPassengerRow() {
      // LinkedHashSet keeps the types-then-options order; two equal lists would collapse into a
      // single entry.
      Set<List<PassengerRow>> rows = new LinkedHashSet<>(2);
      rows.add(new PassengerTypeMapper().toPassengerTypeItems(stateMapper.getArguments()));
      rows.add(new PassengerOptionMapper().toOptionItems(stateMapper.getArguments()));
      return rows;
    }

    @Override
    public PassengerSelectionViewModel viewModel() {
      // Each call maps the rows anew from getArguments() and hands a fresh set to createState.
      return stateMapper.createState(setOfListOfPassengerRow());
    }
  }
}
