/**
 * A pair of integer x, y coordinates held as plain fields.
 */
class ZDpoint {

    int x,y;

    public ZDpoint(int x,int y) {
        this.x=x;
        this.y=y;
    }
}
