/*
 * True for null or zero-length text; blank spaces count as content.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.utils;

public class StringUtils {

    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
