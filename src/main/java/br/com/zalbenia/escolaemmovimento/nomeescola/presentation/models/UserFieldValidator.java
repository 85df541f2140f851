/*
 * Describes and checks user form fields identified by integer types 0 to 4 (name, e-mail, phone,
 * cell phone, comments), each with a label string, an error string and a minimum length. buildUser
 * walks the values alongside their parallel type codes, validates each one through forField and
 * isInvalid, and copies valid values onto a new User.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models;

import android.util.Patterns;

import br.com.eem.indeedenglish.R;
import br.com.zalbenia.escolaemmovimento.nomeescola.utils.StringUtils;

public class UserFieldValidator {

    private final Integer labelResId;
    private final Integer errorResId;
    private final Integer minLength;
    private final Integer inputType;



    public UserFieldValidator(int labelResId, int errorResId, int minLength, int type) {
        this.labelResId = labelResId;
        this.errorResId = errorResId;
        this.minLength = minLength;
        this.inputType = type;

    }

    /**
     * Builds a user from the field values, or returns null if any value is invalid.
     */
    public static User buildUser(String[] fieldsValues, int[] inputTypes) {
        User entry = new User();
        // inputTypes must be at least as long as fieldsValues. Empty arrays return a User with no
        // field set.
        for (int i = 0; i < fieldsValues.length; i++) {
            int type = inputTypes[i];
            String value = fieldsValues[i];
            // The first invalid value stops the loop and the whole result is null, even if earlier
            // fields passed.
            if (UserFieldValidator.forField(type).isInvalid(value)) {
                return null;
            }
            // A repeated type overwrites the earlier value. A type outside 0 to 4 is validated
            // like comments but not stored.
            switch (type) {
                case 0:
                    entry.setName(value);
                    break;
                case 1:
                    entry.setEmail(value);
                    break;
                case 2:
                    entry.setPhoneNumber(value);
                    break;
                case 3:
                    entry.setCellPhoneNumber(value);
                    break;
                case 4:
                    entry.setComments(value);
                    break;
            }
        }
        return entry;
    }

    /**
     * A minLength of -1 turns off the length check, since any non-empty value is longer. Phone
     * requires 13 characters and cell phone 14. A null fieldType fails when the switch unboxes it.
     */
    public static UserFieldValidator forField(Integer fieldType) {

        switch (fieldType) {
            case 0:
                return new UserFieldValidator(R.string.add_user_full_name, R.string.add_user_missing_full_name, -1, fieldType);
            case 1:
                return new UserFieldValidator(R.string.add_user_email, R.string.add_user_invalid_email_format, -1, fieldType);
            case 2:
                return new UserFieldValidator(R.string.add_user_phone, R.string.add_user_missing_phone, 13, fieldType);
            case 3:
                return new UserFieldValidator(R.string.add_user_cellphone_number, R.string.add_user_missing_cell_phone, 14, fieldType);
            case 4:
                return new UserFieldValidator(R.string.add_user_obs, R.string.add_user_missing_comment, -1, fieldType);
            default:
                return new UserFieldValidator(R.string.add_user_obs, R.string.add_user_missing_comment, -1, fieldType);
        }

    }

    public Integer getLabelResId() {
        return labelResId;
    }

    public boolean isValid(String value) {

        // Only e-mail fields are checked for format
        if (inputType == 1) {
            return Patterns.EMAIL_ADDRESS.matcher(value).matches();
        }
        return true;
    }

    public Integer getErrorResId() {
        return errorResId;
    }

    /**
     * The checks run in order and stop at the first failure: emptiness, then length, then format.
     * For type 2, the value "1199998888" has 10 characters, below 13, so it is invalid before
     * isValid runs.
     */
    public boolean isInvalid(String value) {
        return StringUtils.isEmpty(value)
                || value.length() < getMinLength()
                || !this.isValid(value);
    }

    public Integer getMinLength() {
        return minLength;
    }


}
