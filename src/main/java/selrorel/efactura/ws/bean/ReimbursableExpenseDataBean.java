/*
 * Adds no members of its own; it carries only what DataHandlerBean defines, under its own
 * serializable type.
 */
package selrorel.efactura.ws.bean;

import java.io.Serializable;

public class ReimbursableExpenseDataBean extends DataHandlerBean
    implements Serializable
{
    private static final long serialVersionUID = 5638825786231018826L;

}
