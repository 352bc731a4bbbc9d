package adapter;

public class RangeAdapter implements g3.a_2 {

    public int start;
    public int end;

    public RangeAdapter(int start, int end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public int a() {
        return end - start + 1;
    }

    @Override
    public Object getItem(int index) {
        if (index >= 0 && index < a()) {
            return start + index;
        }
        return 0;
    }


}
