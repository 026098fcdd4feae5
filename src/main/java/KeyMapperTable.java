/**
 * Keeps three parallel arrays (alias, key and special flag), where index i of each forms one
 * entry. add and addspecial copy into arrays one longer and append, and differ only in the flag.
 * remove copies every index except n into arrays one shorter and does nothing when the table is
 * empty; reset starts over empty. Each change builds new arrays rather than editing the old ones,
 * so anyone still holding the earlier arrays keeps seeing the earlier entries.
 */
class KeyMapperTable { 
	/**
	 * Constructor for KeyMapperTable.
	 */
	public KeyMapperTable() {
		super();
	}

	String[] alias=new String[0];
	String[] key=new String[0];
	boolean[] special=new boolean[0];


	public void reset() {
		alias=new String[0];
		key=new String[0];
		special=new boolean[0];
	}

	public void add(String s1,String s2) {
		int laenge=alias.length;
		String[] neuealias=new String[laenge+1];
		String[] neuekey=new String[laenge+1];
		boolean[] neuespecial=new boolean[laenge+1];
		for(int i=0;i<laenge;i++) {
			neuealias[i]=alias[i];
			neuekey[i]=key[i];
			neuespecial[i]=special[i];
		}
		neuealias[laenge]=s1;
		neuekey[laenge]=s2;
		neuespecial[laenge]=false;
		alias=neuealias;
		key=neuekey;
		special=neuespecial;
	}

	public void addspecial(String s1,String s2) {
		int laenge=alias.length;
		String[] neuealias=new String[laenge+1];
		String[] neuekey=new String[laenge+1];
		boolean[] neuespecial=new boolean[laenge+1];
		for(int i=0;i<laenge;i++) {
			neuealias[i]=alias[i];
			neuekey[i]=key[i];
			neuespecial[i]=special[i];
		}
		neuealias[laenge]=s1;
		neuekey[laenge]=s2;
		neuespecial[laenge]=true;
		alias=neuealias;
		key=neuekey;
		special=neuespecial;
	}

	public void remove(int n) {
		int laenge=alias.length;
		if (laenge > 0) {
			String[] neuealias=new String[laenge-1];
			String[] neuekey=new String[laenge-1];
			boolean[] neuespecial=new boolean[laenge-1];
			int ii=0;
			for(int i=0;i<laenge;i++) {
				if (i!=n) {
					neuealias[ii]=alias[i];
					neuekey[ii]=key[i];
					neuespecial[ii]=special[i];
					ii++;
				}
			}
			alias=neuealias;
			key=neuekey;
			special=neuespecial;
		}
	}

}
