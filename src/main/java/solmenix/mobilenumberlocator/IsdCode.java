package solmenix.mobilenumberlocator;

/**
 * Looks up a country's ISD code.
 */
public class IsdCode extends StdCode {

    public IsdCode() {
        table = "isd";
        column = "country";
        code = "ISD code";
    }
}
