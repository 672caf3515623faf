package solrirex;

import app.action.ListSource;
import dialog.DialogRequest;
import app.di.ReminderType;
import nx.e_2;
import ty.a_2;

public final class DialogEventSourceFactory implements e_2<DialogEventSource> {
  private final a_2<ListSource<DialogRequest<ReminderType>>> streamProvider;

  public DialogEventSourceFactory(a_2<ListSource<DialogRequest<ReminderType>>> streamProvider) {
    this.streamProvider = streamProvider;
  }

  public static DialogEventSourceFactory create(
      a_2<ListSource<DialogRequest<ReminderType>>> streamProvider) {
    return new DialogEventSourceFactory(streamProvider);
  }

  /**
   * Lets callers build the source from a stream they already hold, with no provider involved.
   */
  public static DialogEventSource newInstance(ListSource<DialogRequest<ReminderType>> stream) {
    return new DialogEventSource(stream);
  }

  /**
   * Each call reads streamProvider again and returns a new DialogEventSource.
   */
  @Override
  public DialogEventSource get() {
    return newInstance(streamProvider.get());
  }
}
