package selrorel.efactura.ws.bean;

import javax.activation.DataHandler;

/**
 * A document as a DataHandler, with the Bean outcome. toString prints the handler's name only.
 */
public class DataHandlerBean extends Bean {

	private static final long serialVersionUID = 3920561148706215390L;

	private DataHandler dataHandler;

	public DataHandler getDataHandler() {
		return dataHandler;
	}

	public void setDataHandler(DataHandler dataHandler) {
		this.dataHandler = dataHandler;
	}

	public String toString() {
		return new StringBuffer("DataHandlerBean [").append(super.toString())
			.append(", dataHandler: ").append(dataHandler != null ? dataHandler.getName() : null).append("]").toString();
	}
}
