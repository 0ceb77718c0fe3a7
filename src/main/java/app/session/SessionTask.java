/*
 * Runs one deferred call chosen by type, with target, data and details cast to the types that call
 * needs. Type 0 passes a SessionManager, a Context and a SessionDetails to SessionManager.b. Any
 * other type calls f on a b_2 with a String and an e_2.
 */
package app.session;

import android.content.Context;

import com.google.firebase.perf.session.SessionManager;

import e5.b_2;

import java.util.regex.Pattern;

import q9.e_2;
import q9.g_2;

/** Runs one of two deferred actions, chosen by type. */
public final class SessionTask implements Runnable {
  public final int type;
  public final Object target;
  public final Object data;
  public final Object details;

  public SessionTask(Object target, Object data, Object details, int type) {
    this.type = type;
    this.target = target;
    this.data = data;
    this.details = details;
  }

  @Override
  public void run() {
    // Argument types that don't match the type are not caught until this point, where the cast
    // throws a ClassCastException.
    switch (this.type) {
      case 0:
        SessionManager.b((SessionManager) this.target, (Context) this.data,
            (SessionDetails) this.details);
        break;
      default:
        b_2 recorder = (b_2) this.target;
        String traceId = (String) this.data;
        e_2 event = (e_2) this.details;
        Pattern pattern = g_2.e;
        recorder.f(traceId, event);
        break;
    }
  }
}
