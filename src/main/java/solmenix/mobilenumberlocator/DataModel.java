package solmenix.mobilenumberlocator;

/**
 * One home tile: its id for MenuActivity.onItemClick, label, image and colour ("#RRGGBB").
 */
public class DataModel {
    public int id;
    public String text;
    public int drawable;
    public String color;

    public DataModel(int id, String text, int drawable, String color) {
        this.id = id;
        this.text = text;
        this.drawable = drawable;
        this.color = color;
    }
}
