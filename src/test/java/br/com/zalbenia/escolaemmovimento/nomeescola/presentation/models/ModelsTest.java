/*
 * Checks the presentation models under Robolectric, whose Context supplies string, drawable and
 * colour resources. It covers User's copy and derived keys, the Parcel round trip through
 * User$$Parcelable, UserFieldValidator's checks and DailyEventType's code lookup.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models;

import static org.junit.Assert.*;

import android.content.Context;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ModelsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static User maria() {
        return new User("Maria Silva Souza", "maria@escola.com.br", null, "maria", "sessao", 7, "https://escola.com.br", "Escola", null, "eem", "https://api.escola.com.br");
    }

    @Test
    public void userCopyKeysAndAuthentication() {
        User user = maria();
        user.setAnonymousLogin(true);
        user.setSelected(true);
        User copy = user.copy();
        assertEquals("Maria", copy.getFirstName());
        assertEquals("7_https://escola.com.br", copy.getUserInternalKey());
        assertEquals("sessao", copy.getUserSessionKey());
        assertEquals("https://api.escola.com.br", copy.getBaseApi());
        assertTrue(copy.isAuthenticated());
        // The copy has anonymous login and selection false even though the original had both set
        // true.
        assertFalse(copy.isAnonymousLogin());
        assertFalse(copy.getSelected());

        User empty = new User();
        assertFalse(empty.isAuthenticated());
        assertNull(empty.getFirstName());
        // A blank User is not authenticated, and its key is 0_: id 0 with nothing after the
        // underscore.
        assertEquals("0_", empty.getUserInternalKey());
    }

    @Test
    public void userRoundTripsThroughParcel() {
        User user = maria();
        user.setAnonymousLogin(null);
        user.setComments("alergia");
        Parcel parcel = Parcel.obtain();
        new User$$Parcelable(user).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        User read = User$$Parcelable.CREATOR.createFromParcel(parcel).getParcel();
        // No bytes left over shows that reading consumed exactly what writing produced. The null
        // anonymous-login flag reads back as false.
        assertEquals(0, parcel.dataAvail());
        assertFalse(read.isAnonymousLogin());
        assertFalse(read.getSelected());
        assertEquals("sessao", read.getUserSessionKey());
        assertEquals(user.getUserInternalKey(), read.getUserInternalKey());
        assertEquals("alergia", read.getComments());
        assertEquals("https://api.escola.com.br", read.getBaseApi());
        assertEquals("maria", read.getUsername());
    }

    @Test
    public void buildUserFromValidFields() {
        // The int array gives each value's field index: 0 name, 1 email, 2 phone, 3 cell phone and
        // 4 comments, as the getters below show.
        User user = UserFieldValidator.buildUser(new String[] {"Maria Souza", "maria@escola.com.br", "(11)3333-4444", "(11)99999-8888", "Alergia"}, new int[] {0, 1, 2, 3, 4});
        assertEquals("Maria Souza", user.getName());
        assertEquals("maria@escola.com.br", user.getEmail());
        assertEquals("(11)3333-4444", user.getPhoneNumber());
        assertEquals("(11)99999-8888", user.getCellPhoneNumber());
        assertEquals("Alergia", user.getComments());
        assertEquals("Informe o telefone", context.getString(UserFieldValidator.forField(2).getErrorResId()));
    }

    @Test
    public void buildUserRejectsInvalidField() {
        // One invalid value makes the whole build return null. Here that is an empty name, an
        // email with nothing after @, or a phone without its area code.
        assertNull(UserFieldValidator.buildUser(new String[] {""}, new int[] {0}));
        assertNull(UserFieldValidator.buildUser(new String[] {"maria@"}, new int[] {1}));
        assertNull(UserFieldValidator.buildUser(new String[] {"3333-4444"}, new int[] {2}));
    }

    @Test
    public void dailyEventTypesResolveTheirResources() {
        // Code 27 resolves to the type with code 5, while code 19 resolves to its own type.
        assertEquals(5, DailyEventType.findByCode(27).getCode());
        assertEquals(19, DailyEventType.findByCode(19).getCode());
        for (DailyEventType type : DailyEventType.getAll()) {
            assertNotNull(context.getDrawable(type.getIconResId()));
            // >>> 24 keeps the top byte, the alpha, so every type's colour must be fully opaque.
            assertEquals(0xFF, context.getColor(type.getColorResId()) >>> 24);
        }
    }
}
