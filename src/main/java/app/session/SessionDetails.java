package app.session;

import android.os.Parcel;
import android.os.Parcelable;

import app.scheduling.c0_2;

import app.perf.config.q_2;

import java.util.List;
import java.util.UUID;

import m9.f_2;

import n9.k_2;

import r9.r_2;

/**
 * SessionDetails to capture details about a new session.
 *
 */
public final class SessionDetails implements Parcelable {
  public final String sessionId;
  public final f_2 gaugeMetadata;
  public boolean sampled = false;

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The write order (id, sampled flag as one byte, gauge metadata) must match the read order in
    // the Parcel constructor exactly, or every field after the first mismatch is read wrongly.
    dest.writeString(sessionId);
    dest.writeByte((byte) (sampled ? 1 : 0));
    dest.writeParcelable(gaugeMetadata, 0);
  }

  public SessionDetails(String sessionId, c0_2 idSource) {
    this.sessionId = sessionId;
    this.gaugeMetadata = new f_2();
  }

  public SessionDetails(Parcel in) {
    sessionId = in.readString();
    sampled = in.readByte() != 0;
    gaugeMetadata = in.readParcelable(f_2.class.getClassLoader());
  }

  /**
   * @return new SessionDetails object with its own UniqueId and sampling predetermined.
   */
  public static SessionDetails create() {
    // Dashes are removed, so the id is the 32 hex digits of a random UUID.
    String sessionId =
        UUID.randomUUID().toString().replace("-", "");

    SessionDetails session = new SessionDetails(sessionId, new c0_2(6));

    d9.a_2 perfConfig = d9.a_2.e();
    boolean shouldSampleSession = false;
    // If this check fails the session is never sampled, whatever rate is configured.
    if (perfConfig.p()) {
      double rand = Math.random();
      q_2 samplingRateFlag;
      synchronized (q_2.class) {
        if (q_2.q == null) {
          q_2.q = new q_2();
        }
        samplingRateFlag = q_2.q;
      }
      m9.b_2<Float> remoteSamplingRate = perfConfig.h(samplingRateFlag);

      float samplingRate;
      // Only the remote rate is divided by 100, so a remote value of 25 becomes 0.25. The cached
      // and default values are checked and used as they are.
      if (remoteSamplingRate.c()
          && perfConfig.q(remoteSamplingRate.b().floatValue() / 100.0f)) {
        samplingRate = remoteSamplingRate.b().floatValue() / 100.0f;

      } else {
        m9.b_2<Float> cachedSamplingRateResult = perfConfig.k(samplingRateFlag);
        if (cachedSamplingRateResult.c()
            && perfConfig.q(cachedSamplingRateResult.b().floatValue())) {
          perfConfig.c.c("com.google.firebase.perf.SessionSamplingRate",
              cachedSamplingRateResult.b().floatValue());
          samplingRate = cachedSamplingRateResult.b();
        } else {
          m9.b_2<Float> defaultSamplingRate = perfConfig.b(samplingRateFlag);

          if (defaultSamplingRate.c()
              && perfConfig.q(defaultSamplingRate.b().floatValue())) {
            samplingRate = defaultSamplingRate.b();
          } else {
            // This is the fallback when no source gives an accepted rate. About 1 session in 100
            // is sampled.
            samplingRate = 0.01f;
          }
        }
      }
      // Math.random() lies in [0, 1). A rate of 0 therefore never samples and a rate of 1 always
      // does.
      shouldSampleSession = rand < samplingRate;
    }
    session.sampled = shouldSampleSession;

    return session;
  }

  /** @return the protos of the given sessions, or null when the list is empty */
  public static k_2[] toProtos(List<SessionDetails> sessions) {
    // An empty list gives null, not an empty array.
    if (sessions.isEmpty()) {
      return null;
    }
    k_2[] protos = new k_2[sessions.size()];
    // Example: [A, B sampled, C sampled] becomes [B, A, C]. Only the first sampled session at
    // index 1 or later is moved. A sampled session at index 0 does not stop that swap.
    k_2 firstProto = sessions.get(0).toProto();
    boolean sampledSessionFound = false;
    // The first sampled session after index 0 swaps places with the first session, so that it
    // leads the array.
    for (int i = 1; i < sessions.size(); i++) {
      k_2 currentProto = sessions.get(i).toProto();
      if (!sampledSessionFound && sessions.get(i).sampled) {
        // move the first sampled session to the front of the array
        protos[0] = currentProto;
        protos[i] = firstProto;
        sampledSessionFound = true;
      } else {
        protos[i] = currentProto;
      }
    }
    // If no sampled session was found, then just place the first proto at the beginning of the
    // array.
    if (!sampledSessionFound) {
      protos[0] = firstProto;
    }
    return protos;
  }

  /** @return the proto of this session, marked when the session is sampled. */
  public k_2 toProto() {
    r_2.a_2 protoBuilder = k_2.F();
    String id = sessionId;
    protoBuilder.p();
    k_2.B((k_2) protoBuilder.r, id);
    if (sampled) {
      protoBuilder.p();
      k_2.C((k_2) protoBuilder.r);
    }
    return (k_2) protoBuilder.n();
  }

  public static final Creator<SessionDetails> CREATOR =
      new Creator<SessionDetails>() {
        @Override
        public SessionDetails createFromParcel(Parcel in) {
          return new SessionDetails(in);
        }

        @Override
        public SessionDetails[] newArray(int size) {
          return new SessionDetails[size];
        }
      };
}
