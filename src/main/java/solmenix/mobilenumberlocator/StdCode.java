package solmenix.mobilenumberlocator;

import android.os.Bundle;

/**
 * Looks up a city's STD code. IsdCode looks up a country's ISD code the same way.
 */
public class StdCode extends SearchNumber {
    String table = "std";
    String column = "city";
    String code = "STD code";

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        input.setHint(column);
    }

    String find(String name) {
        if (name.isEmpty()) {
            return "Enter a " + column;
        }
        String found = dataBaseManager.DH.find(table, column, name);
        return found == null ? name + " not found" : code + " of " + name + ": " + found;
    }
}
