/*
 * Rebuilds a GoogleSignInAccount from a parcel written as a sequence of tagged fields. The reader
 * first finds where the object's data ends. It then reads one header at a time and dispatches on
 * the field id held in that header, storing each value in a local variable. After the data ends,
 * the locals are passed to the account constructor. Any field absent from the parcel keeps its
 * default of 0 or null.
 */
package auth.signin;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;

public final class GoogleSignInAccountCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned position bounds the loop, so reading stops at this object's data and does
        // not run into whatever follows it in the parcel.
        int end = ParcelReader.readHeaderEnd(parcel);
        int field1 = 0;
        String field2 = null;
        String field3 = null;
        String field4 = null;
        String field5 = null;
        Uri uri = null;
        String field7 = null;
        String field9 = null;
        ArrayList scopes = null;
        String field11 = null;
        String field12 = null;
        // These are the defaults for fields the parcel omits: 0 for the numbers and null for the
        // strings, uri and scope list.
        long field8 = 0;
        // Each entry starts with a header holding its field id
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Casting to char keeps the low 16 bits as the field id, so a header of 0x00080005
            // selects case 5. The full header is still passed on to each read call.
            switch ((char) header) {
                case 1:
                    field1 = ParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    field2 = ParcelReader.readString(parcel, header);
                    break;
                case 3:
                    field3 = ParcelReader.readString(parcel, header);
                    break;
                case 4:
                    field4 = ParcelReader.readString(parcel, header);
                    break;
                case 5:
                    field5 = ParcelReader.readString(parcel, header);
                    break;
                case 6:
                    uri = ParcelReader.readParcelable(parcel, header, Uri.CREATOR);
                    break;
                case 7:
                    field7 = ParcelReader.readString(parcel, header);
                    break;
                case 8:
                    field8 = ParcelReader.readLong(parcel, header);
                    break;
                case 9:
                    field9 = ParcelReader.readString(parcel, header);
                    break;
                case 10:
                    scopes = ParcelReader.readTypedList(parcel, header, Scope.CREATOR);
                    break;
                case 11:
                    field11 = ParcelReader.readString(parcel, header);
                    break;
                case 12:
                    field12 = ParcelReader.readString(parcel, header);
                    break;
                default:
                    // Unknown ids are skipped rather than rejected, so a parcel carrying extra
                    // fields still parses.
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        // This checks that reading finished exactly at the recorded end, after which the account
        // is built.
        ParcelReader.ensureAtEnd(parcel, end);
        // The arguments follow field id order 1 through 12, with the long from field 8 placed
        // between fields 7 and 9.
        return new GoogleSignInAccount(field1, field2, field3, field4, field5, uri, field7, field8, field9, scopes, field11, field12);
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns an array whose slots are all null, sized as requested.
        return new GoogleSignInAccount[size];
    }
}
