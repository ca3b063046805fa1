/*
 * Groups validation summaries in an array together with a result bean for the whole request. It
 * offers access by position and a size of -1 when no array is set. toString lists each summary on
 * its own line.
 */
package selrorel.efactura.ws.bean;

public class ResumenValidacionBeanSet
    extends Bean
{

    private ResultBean resultBean;
    private ResumenValidacionBean[] resumenValidacion;

    public ResumenValidacionBeanSet() {
    }

    public ResumenValidacionBean[] getResumenValidacion() {
        return resumenValidacion;
    }

    public void setResumenValidacion(ResumenValidacionBean[] resumenValidacion) {
        this.resumenValidacion = resumenValidacion;
    }

    public ResumenValidacionBean getElement(int pos) {
        ResumenValidacionBean res = null;
        // Gives null for any position outside the bounds, such as -1 or the array length. The
        // array must be set before calling.
        if (pos >= 0 && pos < this.resumenValidacion.length)
            res = this.resumenValidacion[pos];
        return res;
    }

    public int getSize() {
        // -1 flags a missing array, so callers can tell it from an empty array of size 0.
        int res = -1;
        if (this.resumenValidacion != null) {
            res = this.resumenValidacion.length;
        }
        return res;
    }

    public String toString() {
        StringBuffer sb = new StringBuffer(getClass().getName() + ": [");
        sb.append(super.toString());
        if (this.resumenValidacion != null) {
            for (int i = 0; i < this.resumenValidacion.length; i++) {
                sb.append("\n").append(this.resumenValidacion[i].toString());
            }
            if (this.resumenValidacion.length > 0) {
                sb.delete(sb.length() - 2, sb.length());
            }
        }
        sb.append("]");
        return sb.toString();
    }

    public void setResultBean(ResultBean resultBean) {
        this.resultBean = resultBean;
    }

    public ResultBean getResultBean() {
        return resultBean;
    }

}
