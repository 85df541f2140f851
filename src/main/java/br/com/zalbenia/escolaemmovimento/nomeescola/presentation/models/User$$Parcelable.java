/*
 * Carries a User across an Android Parcel by writing its fields one after another and reading them
 * back in exactly the same order. Each write or read starts with a fresh IdentityCollection, and
 * every User is prefixed with an integer identity. The fields follow only the first time an
 * instance is met, and a repeated instance is written as its identity alone. The reader only knows
 * position, so any change to the field sequence in write must be mirrored in read.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Auto-Generated class by Parceler
 *
 * Support for the following types;
 * class Object;
 * class User;
 * class Boolean;
 * Primitives: int, boolean
 * String
 */
@SuppressWarnings("unchecked")
public class User$$Parcelable
    implements Parcelable, ParcelWrapper<User>
{

    private User user;

    /**
     * Android uses this static creator to rebuild the wrapper from a parcel. createFromParcel and
     * newArray just delegate to parseUser and createUserArray.
     */
    public static final Parcelable.Creator<User$$Parcelable> CREATOR = new Parcelable.Creator<User$$Parcelable>() {


        public User$$Parcelable parseUser(Parcel parcel) {
            IdentityCollection identityMap = new IdentityCollection();
            return new User$$Parcelable(read(parcel, identityMap));
        }

        public User$$Parcelable[] createUserArray(int size) {
            return new User$$Parcelable[size] ;
        }

        public User$$Parcelable createFromParcel(Parcel parcel) {
            return parseUser(parcel);
        }

        public User$$Parcelable[] newArray(int size) {
            return createUserArray(size);
        }

    }
    ;

    public User$$Parcelable(User user) {
        this.user = user;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        IdentityCollection identityMap = new IdentityCollection();
        write(user, parcel, flags, identityMap);
    }

    /**
     * getKey returns -1 for an instance not yet written. In that case put assigns it an identity,
     * which is written before the fields so read can register the object under the same number.
     */
    public static void write(User user, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap .getKey(user);
        if (identity!=-1) {
            parcel .writeInt(identity);
        } else {
            int newIdentity = identityMap .put(user);
            parcel .writeInt(newIdentity);
            parcel .writeString(user .getAppVersion());
            parcel .writeString(user .getComments());
            parcel .writeString(user .getSurName());
            parcel .writeString(user .getBaseApi());
            parcel .writeString(user .getAppName());
            // A nullable Boolean is encoded as -1 for null, or as 1 followed by 0 or 1.
            // User.isAnonymousLogin() maps a null field to false, so with that getter the -1
            // marker is not written and a null flag comes back as false.
            if ((user .isAnonymousLogin() == null)) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeInt(user .isAnonymousLogin()?1 :0);
            }
            parcel .writeString(user .getDeviceId());
            parcel .writeString(user .getToken());
            parcel .writeString(user .getPassword());
            // getUserSessionKey returns the token, so the token goes out a second time here. read
            // passes this slot to setUserSessionKey, which ignores it, so the value only keeps the
            // positions aligned.
            parcel .writeString(user .getUserSessionKey());
            // getBaseUrl, like getEmail, getToken and getUsername, returns "" for an empty value,
            // so such fields arrive as "" after the round trip.
            parcel .writeString(user .getBaseUrl());
            parcel .writeString(user .getOperationalSystem());
            parcel .writeString(user .getPhoneNumber());
            parcel .writeString(user .getOsVersion());
            parcel .writeString(user .getCellPhoneNumber());
            parcel .writeString(user .getImageURL());
            parcel .writeString(user .getName());
            parcel .writeString(user .getBaseScheme());
            parcel .writeString(user .getAppIconUrl());
            parcel .writeInt(user .getId());
            parcel .writeString(user .getEmail());
            if ((user .getSelected() == null)) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeInt(user .getSelected()?1 :0);
            }
            // status is a primitive, so it takes a single int with no null marker.
            parcel .writeInt(user .isStatus()?1 :0);
            parcel .writeString(user .getUsername());
        }
    }

    public int describeContents() {
        return  0;
    }

    public User getParcel() {
        return user;
    }

    /**
     * Reads the identity first and returns the stored instance if that identity is already mapped.
     * If the slot is still reserved, the object is still being built, so a loop is reported with
     * ParcelerRuntimeException.
     */
    public static User read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel .readInt();
        if (identityMap .containsKey(identity)) {
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((User) identityMap .get(identity));
        } else {
            User user = new User();
            // The new User is registered under a reservation before its fields are read, which
            // marks it as under construction while the reads run.
            int reservation = identityMap .reserve();
            identityMap .put(reservation, user);
            user .setAppVersion(parcel .readString());
            user .setComments(parcel .readString());
            user .setSurName(parcel .readString());
            user .setBaseApi(parcel .readString());
            user .setAppName(parcel .readString());
            Boolean anonymousLogin;
            // Mirrors write: a negative marker means null, otherwise one more int holds the value,
            // and only 1 reads as true.
            if ((parcel .readInt()<0)) {
                anonymousLogin = null;
            } else {
                anonymousLogin = ((parcel .readInt()==1)?true:false);
            }
            user .setAnonymousLogin(anonymousLogin);
            user .setDeviceId(parcel .readString());
            user .setToken(parcel .readString());
            user .setPassword(parcel .readString());
            user .setUserSessionKey(parcel .readString());
            user .setBaseUrl(parcel .readString());
            user .setOperationalSystem(parcel .readString());
            user .setPhoneNumber(parcel .readString());
            user .setOsVersion(parcel .readString());
            user .setCellPhoneNumber(parcel .readString());
            user .setImageURL(parcel .readString());
            user .setName(parcel .readString());
            user .setBaseScheme(parcel .readString());
            user .setAppIconUrl(parcel .readString());
            user .setId(parcel .readInt());
            user .setEmail(parcel .readString());
            Boolean selected;
            if ((parcel .readInt()<0)) {
                selected = null;
            } else {
                selected = ((parcel .readInt()==1)?true:false);
            }
            user .setSelected(selected);
            user .setStatus(((parcel .readInt()==1)?true:false));
            user .setUsername(parcel .readString());
            // Stores the instance under the identity read from the stream, so later references to
            // that number resolve to this same object.
            identityMap .put(identity, user);
            return user;
        }
    }

}
