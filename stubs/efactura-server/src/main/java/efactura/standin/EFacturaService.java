// Stand-in for the e-invoicing platform (tests and local runs only): the eFacturaWS operations that Client calls.
package efactura.standin;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.activation.DataHandler;
import javax.mail.util.ByteArrayDataSource;

import efactura.standin.Store.Attachment;
import efactura.standin.Store.Fail;
import efactura.standin.Store.Invoice;
import selrorel.efactura.ws.WSConstants;
import selrorel.efactura.ws.bean.*;

/**
 * One public method per wire operation, parameters in the order Client sends them. Errors come
 * back as error beans.
 */
public class EFacturaService {

	private final Store store = Store.INSTANCE;

	// ---- helpers

	private static DataHandler handler(byte[] bytes, String name) {
		ByteArrayDataSource ds = new ByteArrayDataSource(bytes, "application/octet-stream");
		ds.setName(name);
		return new DataHandler(ds);
	}

	private static byte[] bytes(DataHandler dh) {
		try {
			return Store.read(dh.getInputStream());
		} catch (Exception e) {
			throw new Fail("031");
		}
	}

	private static byte[] decode(String base64) {
		try {
			return Base64.getMimeDecoder().decode(base64);
		} catch (RuntimeException e) {
			throw new Fail("031");
		}
	}

	private static String[] list(String[] ids) {
		return ids == null ? new String[0] : ids;
	}

	private static String text(String s) {
		return s == null ? "" : s;
	}

	private static InvoiceReceivedBean received(Invoice i) {
		InvoiceReceivedBean b = new InvoiceReceivedBean();
		b.setGuid(i.guid);
		b.setCifProveedor(i.cifProveedor);
		b.setCifPagador(i.cifPagador);
		b.setCodigoEstado(i.codigoEstado);
		b.setLiteralEstado(i.literalEstado());
		b.setNameInvoice(i.idFiscal);
		b.setDocumentType(i.documentType);
		b.setFechaEmision(i.fechaEmision);
		return b;
	}

	private static <T extends InvoiceDataBean> T data(T b, Invoice i) {
		b.setGuid(i.guid);
		b.setIdFactura(i.idFiscal);
		b.setCifProveedor(i.cifProveedor);
		b.setCifPagador(i.cifPagador);
		b.setDocumentType(i.documentType);
		b.setCodigoEstado(i.codigoEstado);
		b.setLiteralEstado(i.literalEstado());
		b.setFechaEmision(i.fechaEmision);
		return b;
	}

	private static <T extends InvoiceStatusBean> T status(T b, Invoice i) {
		b.setGuid(i.guid);
		b.setCodigoEstado(i.codigoEstado);
		b.setLiteralEstado(i.literalEstado());
		return b;
	}

	private static AttachmentFileBean attachment(AttachmentFileBean b, Invoice i, Attachment a) {
		b.setIdAdjunto(a.id);
		b.setIdFactura(i.guid);
		b.setCifPropietario(i.cifProveedor);
		b.setNombre(a.nombre);
		b.setDescripcion(a.descripcion);
		b.setTamano(Long.valueOf(a.content.length));
		return b;
	}

	private static Attachment attachment(Invoice i, Long id) {
		for (Attachment a : i.attachments)
			if (a.id.equals(id))
				return a;
		throw new Fail("011");
	}

	/** Invoices of the session in that role, issued in [from, to], filtered by state when it is above 0. */
	private List<Invoice> byDate(String cif, int rol, Date from, Date to, int estado, boolean onlyNew) {
		List<Invoice> list = new ArrayList<Invoice>();
		for (Invoice i : store.visible(cif, rol))
			if ((from == null || !i.fechaEmision.before(from)) && (to == null || !i.fechaEmision.after(to))
					&& (estado <= 0 || i.codigoEstado.equals(String.valueOf(estado))) && !(onlyNew && i.descargada))
				list.add(i);
		return list;
	}

	private static InvoiceReceivedBeanSet receivedSet(List<Invoice> list) {
		InvoiceReceivedBeanSet set = new InvoiceReceivedBeanSet();
		InvoiceReceivedBean[] beans = new InvoiceReceivedBean[list.size()];
		for (int n = 0; n < beans.length; n++)
			beans[n] = received(list.get(n));
		set.setInvoiceReceivedBeans(beans);
		return set;
	}

	/** The invoice (and its attachments) from a zip holding ficheroFactura, or the bytes as they are. */
	private Invoice upload(String cif, byte[] file, String ficheroFactura, String tipo, String formato, int estado) {
		Map<String, byte[]> entries;
		try {
			entries = Store.unzip(file);
		} catch (IOException e) {
			entries = null;
		}
		if (entries == null)
			return store.send(cif, file, ficheroFactura, tipo, formato, null, estado);
		byte[] invoice = entries.remove(ficheroFactura);
		if (invoice == null)
			throw new Fail("009");
		List<Attachment> atts = new ArrayList<Attachment>();
		for (Map.Entry<String, byte[]> e : entries.entrySet()) {
			Attachment a = new Attachment();
			a.nombre = e.getKey();
			a.descripcion = e.getKey();
			a.content = e.getValue();
			atts.add(a);
		}
		return store.send(cif, invoice, ficheroFactura, tipo, formato, atts, estado);
	}

	private SendFileBeanSet sendSet(String ticket, DataHandler dh, String base64, String tipo, String formato) {
		SendFileBeanSet set = new SendFileBeanSet();
		try {
			String cif = store.session(ticket);
			SendFileBean b = new SendFileBean();
			try {
				Invoice i = store.send(cif, dh != null ? bytes(dh) : decode(base64), null, tipo, formato, null, WSConstants.ESTADO_PENDIENTE_LEER);
				b.setEstadoImportacion(WSConstants.WS_IMPORTATION_STATUS_OK + i.idFiscal);
				b.setGuidBorrador(i.codExterno);
			} catch (Fail f) {
				b.setEstadoImportacion(WSConstants.WS_IMPORTATION_STATUS_KO + f.getMessage());
			}
			set.setSendFileBeans(new SendFileBean[] { b });
			return set;
		} catch (Fail f) {
			return f.to(set);
		}
	}

	private SendInvoiceBean sendInvoice(String cif, byte[] file, String ficheroFactura, String tipo, String formato, int estado) {
		SendInvoiceBean b = new SendInvoiceBean();
		try {
			Invoice i = upload(cif, file, ficheroFactura, tipo, formato, estado);
			b.setEstadoImportacion(WSConstants.WS_IMPORTATION_STATUS_OK + i.idFiscal);
			b.setCodExterno(i.codExterno);
		} catch (Fail f) {
			b.setEstadoImportacion(WSConstants.WS_IMPORTATION_STATUS_KO + f.getMessage());
		}
		return b;
	}

	private SendInvoicesWithAttachmentsBean withAttachments(String ticket, String ficheroFactura, String tipo, String formato, DataHandler dh, String base64) {
		SendInvoicesWithAttachmentsBean r = new SendInvoicesWithAttachmentsBean();
		try {
			r.setSendInvoiceBean(sendInvoice(store.session(ticket), dh != null ? bytes(dh) : decode(base64), ficheroFactura, tipo, formato, WSConstants.ESTADO_PENDIENTE_LEER));
			return r;
		} catch (Fail f) {
			return f.to(r);
		}
	}

	private DataHandlerBean invoicesData(String ticket, String[] guids, String[] cifs, String formato, int rol) {
		DataHandlerBean b = new DataHandlerBean();
		try {
			String cif = store.session(ticket);
			List<Invoice> list = new ArrayList<Invoice>();
			for (int n = 0; n < list(guids).length; n++)
				list.add(store.find(cif, rol, guids[n], cifs != null && n < cifs.length ? cifs[n] : null));
			b.setDataHandler(handler(store.download(cif, list, formato), "facturas.zip"));
			return b;
		} catch (Fail f) {
			return f.to(b);
		}
	}

	private InvoiceDataBeanSet dataSet(String cif, List<Invoice> list, String formato, boolean descargar, boolean base64) {
		InvoiceDataBeanSet set = new InvoiceDataBeanSet();
		InvoiceDataBean[] beans = new InvoiceDataBean[list.size()];
		for (int n = 0; n < beans.length; n++)
			beans[n] = data(new InvoiceDataBean(), list.get(n));
		set.setInvoiceDataBean(beans);
		if (descargar) {
			byte[] zip = store.download(cif, list, formato);
			if (base64)
				set.setInvoiceDataBase64(Base64.getEncoder().encodeToString(zip));
			else
				set.setInvoiceData(handler(zip, "facturas.zip"));
		}
		set.setAllDownload(descargar);
		return set;
	}

	private InvoiceDataBeanSet byDateSet(String ticket, int rol, Date fechaInicio, Date fechaFin, int estado, String formatoDescarga, boolean descargar, boolean base64) {
		try {
			String cif = store.session(ticket);
			return dataSet(cif, byDate(cif, rol, fechaInicio, fechaFin, estado, false), formatoDescarga, descargar, base64);
		} catch (Fail f) {
			return f.to(new InvoiceDataBeanSet());
		}
	}

	private InvoiceDataBeanSet invoices(String ticket, String downloadFormat, String typeId, String[] ids, boolean onlyNew, String sellerCIF, boolean base64) {
		try {
			String cif = store.session(ticket);
			List<Invoice> list = new ArrayList<Invoice>();
			for (String id : list(ids)) {
				Invoice i = store.find(cif, typeId, id, sellerCIF);
				if (!(onlyNew && i.descargada))
					list.add(i);
			}
			return dataSet(cif, list, downloadFormat, true, base64);
		} catch (Fail f) {
			return f.to(new InvoiceDataBeanSet());
		}
	}

	/** The invoice the session received, for a state change by the payer. */
	private Invoice payer(String cif, Invoice i) {
		if (!cif.equals(i.cifPagador))
			throw new Fail("005");
		return i;
	}

	/** Sets the state (code above 0) or rejects with the reason, per id. */
	private InvoiceStatusDataBeanSet changeStates(String ticket, int code, String reason, String typeId, String[] ids, String sellerCIF) {
		InvoiceStatusDataBeanSet set = new InvoiceStatusDataBeanSet();
		try {
			String cif = store.session(ticket);
			InvoiceStatusDataBean[] beans = new InvoiceStatusDataBean[list(ids).length];
			for (int n = 0; n < beans.length; n++) {
				InvoiceStatusDataBean b = beans[n] = new InvoiceStatusDataBean();
				b.setId(ids[n]);
				try {
					Invoice i = store.find(cif, typeId, ids[n], sellerCIF);
					if (code > 0 || reason != null) {
						store.setState(payer(cif, i), code > 0 ? code : WSConstants.ESTADO_RECHAZADA);
						if (reason != null)
							i.comments.add(new String[] { "Rechazo", reason });
					}
					b.setCodigoEstado(i.codigoEstado);
					b.setLiteralEstado(i.literalEstado());
				} catch (Fail f) {
					f.to(b);
				}
			}
			set.setInvoiceStatusDataBeans(beans);
			return set;
		} catch (Fail f) {
			return f.to(set);
		}
	}

	private InvoiceStatusBeanSet statusSet(String ticket, String[] guids, String[] cifs, int[] estados) {
		InvoiceStatusBeanSet set = new InvoiceStatusBeanSet();
		try {
			String cif = store.session(ticket);
			InvoiceStatusBean[] beans = new InvoiceStatusBean[list(guids).length];
			for (int n = 0; n < beans.length; n++) {
				Invoice i = store.find(cif, 0, guids[n], cifs != null && n < cifs.length ? cifs[n] : null);
				if (estados != null)
					store.setState(payer(cif, i), n < estados.length ? estados[n] : 0);
				beans[n] = status(new InvoiceStatusBean(), i);
			}
			set.setInvoiceStatusBeans(beans);
			return set;
		} catch (Fail f) {
			return f.to(set);
		}
	}

	private ReimbursableExpenseStatusBeanSet expenseStatus(String ticket, String[] ids, String[] sellersId, int statusId) {
		ReimbursableExpenseStatusBeanSet set = new ReimbursableExpenseStatusBeanSet();
		try {
			String cif = store.session(ticket);
			ReimbursableExpenseStatusBean[] beans = new ReimbursableExpenseStatusBean[list(ids).length];
			for (int n = 0; n < beans.length; n++) {
				ReimbursableExpenseStatusBean b = beans[n] = new ReimbursableExpenseStatusBean();
				b.setGuid(ids[n]);
				try {
					Invoice i = store.find(cif, 2, ids[n], sellersId != null && n < sellersId.length ? sellersId[n] : null);
					if (statusId > 0)
						store.setState(i, statusId);
					status(b, i).setSellerId(i.cifProveedor);
				} catch (Fail f) {
					f.to(b);
				}
			}
			set.setReimbursableExpenseStatusBean(beans);
			return set;
		} catch (Fail f) {
			return f.to(set);
		}
	}

	private IdInvoiceBeanSet metaData(String ticket, String nameData, String valueData, String typeId, String[] ids, String sellerCIF) {
		IdInvoiceBeanSet set = new IdInvoiceBeanSet();
		try {
			String cif = store.session(ticket);
			IdInvoiceBean[] beans = new IdInvoiceBean[list(ids).length];
			for (int n = 0; n < beans.length; n++) {
				beans[n] = new IdInvoiceBean();
				beans[n].setId(ids[n]);
				try {
					Invoice i = store.find(cif, typeId, ids[n], sellerCIF);
					synchronized (store) {
						if (valueData != null)
							i.metaData.put(nameData, valueData);
						else
							i.metaData.remove(nameData);
					}
				} catch (Fail f) {
					f.to(beans[n]);
				}
			}
			set.setIdInvoiceBeans(beans);
			return set;
		} catch (Fail f) {
			return f.to(set);
		}
	}

	private CommentsBeanSet comments(String ticket, int rol, String guid, String cif2, String titulo, String comentario) {
		CommentsBeanSet set = new CommentsBeanSet();
		try {
			Invoice i = store.find(store.session(ticket), rol, guid, cif2);
			List<CommentsBean> beans = new ArrayList<CommentsBean>();
			synchronized (store) {
				if (titulo != null || comentario != null)
					i.comments.add(new String[] { titulo, comentario });
				for (String[] c : i.comments) {
					CommentsBean b = new CommentsBean();
					b.setTitulo(c[0]);
					b.setComentario(c[1]);
					beans.add(b);
				}
			}
			set.setCommentsBeans(beans.toArray(new CommentsBean[0]));
			return set;
		} catch (Fail f) {
			return f.to(set);
		}
	}

	private AttachmentFileBeanSet attachments(String ticket, int rol, String guid, String cif2) {
		AttachmentFileBeanSet set = new AttachmentFileBeanSet();
		try {
			Invoice i = store.find(store.session(ticket), rol, guid, cif2);
			List<AttachmentFileBean> beans = new ArrayList<AttachmentFileBean>();
			for (Attachment a : i.attachments)
				beans.add(attachment(new AttachmentFileBean(), i, a));
			set.setAttachmentFileBeans(beans.toArray(new AttachmentFileBean[0]));
			return set;
		} catch (Fail f) {
			return f.to(set);
		}
	}

	private DataHandlerBean attachmentData(String ticket, int rol, String guid, Long idAdjunto, String cif2) {
		DataHandlerBean b = new DataHandlerBean();
		try {
			Attachment a = attachment(store.find(store.session(ticket), rol, guid, cif2), idAdjunto);
			b.setDataHandler(handler(a.content, a.nombre));
			return b;
		} catch (Fail f) {
			return f.to(b);
		}
	}

	private FixedAssetAttachmentDataBean fixedAsset(String ticket, int rol, String id, String sellerId) {
		FixedAssetAttachmentDataBean b = new FixedAssetAttachmentDataBean();
		try {
			Invoice i = store.find(store.session(ticket), rol, id, sellerId);
			if (i.attachments.isEmpty())
				throw new Fail("011");
			Attachment a = i.attachments.get(0);
			b.setDataHandler(handler(a.content, a.nombre));
			b.setFixedAssetAttachmentBean((FixedAssetAttachmentBean) attachment(new FixedAssetAttachmentBean(), i, a));
			return b;
		} catch (Fail f) {
			return f.to(b);
		}
	}

	// ---- session

	public LoginBean login(String llave) {
		return doLogin(llave, null);
	}

	public LoginBean login(String idUser, String codPromEntity, String password) {
		return doLogin(idUser, password);
	}

	private LoginBean doLogin(String keyOrCif, String password) {
		LoginBean b = new LoginBean();
		try {
			Store.Account a = store.login(keyOrCif, password);
			b.setTicket(store.newTicket(a));
			b.setLlaveCifrada(Store.cifra3DES(a.key, a.password));
			return b;
		} catch (Fail f) {
			return f.to(b);
		} catch (Exception e) {
			return new Fail("002").to(b);
		}
	}

	public LogoutBean logout(String ticket) {
		try {
			store.logout(ticket);
			return new LogoutBean();
		} catch (Fail f) {
			return f.to(new LogoutBean());
		}
	}

	// ---- sends

	public SendFileBeanSet sendFile(String ticket, DataHandler ficheroEntrada, String tipoFactura, String formato) {
		return sendSet(ticket, ficheroEntrada, null, tipoFactura, formato);
	}

	public SendFileBeanSet sendInvoices(String ticket, String tipoFactura, String formato, Integer codOrigen, Boolean fei, Boolean serieExterna, String prefijoSerie, DataHandler ficheroEntrada) {
		return sendSet(ticket, ficheroEntrada, null, tipoFactura, formato);
	}

	public SendFileBeanSet sendInvoicesBase64(String ticket, String tipoFactura, String formato, Integer codOrigen, Boolean fei, Boolean serieExterna, String prefijoSerie, String ficheroEntrada) {
		return sendSet(ticket, null, ficheroEntrada, tipoFactura, formato);
	}

	public SendFileBeanSet sendInvoices(String ticket, DataHandler ficheroEntrada, String formato) {
		return sendSet(ticket, ficheroEntrada, null, WSConstants.WS_INVOICE_TYPE_FACTURA, formato);
	}

	public SendFileBeanSet sendInvoicesBase64(String ticket, String ficheroEntrada, String formato) {
		return sendSet(ticket, null, ficheroEntrada, WSConstants.WS_INVOICE_TYPE_FACTURA, formato);
	}

	public ResumenValidacionBeanSet sendInvoicesSign(String ticket, String tipoFactura, String formato, DataHandler ficheroEntrada, String tipoFirma) {
		ResumenValidacionBeanSet set = new ResumenValidacionBeanSet();
		try {
			String cif = store.session(ticket);
			ResumenValidacionBean b = new ResumenValidacionBean();
			b.setNombreFichero(ficheroEntrada.getName());
			b.setHayError(Boolean.FALSE);
			b.setHayErrorValidacion1Documento(Boolean.FALSE);
			b.setHayErrorValidacion2Sintaxis(Boolean.FALSE);
			b.setHayErrorValidacion3Semantica(Boolean.FALSE);
			try {
				Invoice i = store.send(cif, bytes(ficheroEntrada), null, tipoFactura, formato, null, WSConstants.ESTADO_PENDIENTE_LEER);
				b.setNumeroFactura(i.idFiscal);
			} catch (Fail f) {
				b.setHayError(Boolean.TRUE);
				if ("WS_ERROR_021".equals(f.subCode))
					b.setHayErrorValidacion1Documento(Boolean.TRUE);
				else if ("WS_ERROR_010".equals(f.subCode))
					b.setHayErrorValidacion2Sintaxis(Boolean.TRUE);
				else
					b.setHayErrorValidacion3Semantica(Boolean.TRUE);
				ErrorValidacionBean e = new ErrorValidacionBean();
				e.setCodigoError(f.subCode);
				e.setDescripcionError(f.getMessage());
				ErrorValidacionBeanSet errores = new ErrorValidacionBeanSet();
				errores.setErroresValidacion(new ErrorValidacionBean[] { e });
				b.setErrores(errores);
			}
			set.setResumenValidacion(new ResumenValidacionBean[] { b });
			return set;
		} catch (Fail f) {
			return f.to(set);
		}
	}

	public SendInvoicesWithAttachmentsBean sendInvoicesWithAttachments(String ticket, String ficheroFactura, String tipoFactura, String formato, Integer codOrigen, Boolean fei, Boolean serieExterna, String prefijoSerie, DataHandler ficheroEntrada) {
		return withAttachments(ticket, ficheroFactura, tipoFactura, formato, ficheroEntrada, null);
	}

	public SendInvoicesWithAttachmentsBean sendInvoicesWithAttachmentsBase64(String ticket, String ficheroFactura, String tipoFactura, String formato, Integer codOrigen, Boolean fei, Boolean serieExterna, String prefijoSerie, String ficheroEntrada) {
		return withAttachments(ticket, ficheroFactura, tipoFactura, formato, null, ficheroEntrada);
	}

	public SendInvoicesForStorageBean sendInvoicesForStorage(String ticket, String ficheroFactura, String tipoFactura, String formato, Integer codOrigen, Boolean fei, DataHandler ficheroEntrada) {
		SendInvoicesForStorageBean r = new SendInvoicesForStorageBean();
		try {
			r.setSendInvoiceBean(sendInvoice(store.session(ticket), bytes(ficheroEntrada), ficheroFactura, tipoFactura, formato, WSConstants.ESTADO_EN_CUSTODIA));
			return r;
		} catch (Fail f) {
			return f.to(r);
		}
	}

	public GUIDFacturaBeanSet getDefinitiveGUIDs(String ticket, String[] guidsBorrador) {
		GUIDFacturaBeanSet set = new GUIDFacturaBeanSet();
		try {
			String cif = store.session(ticket);
			List<GUIDFacturaBean> beans = new ArrayList<GUIDFacturaBean>();
			for (String draft : list(guidsBorrador)) {
				Invoice i = store.draft(cif, draft);
				if (i != null) {
					GUIDFacturaBean b = new GUIDFacturaBean();
					b.setGUID(i.guid);
					beans.add(b);
				}
			}
			set.setGUIDFacturaBeans(beans.toArray(new GUIDFacturaBean[0]));
			return set;
		} catch (Fail f) {
			return f.to(set);
		}
	}

	// ---- listings and downloads

	public DataHandlerBean getInvoicesData(String ticket, String[] guidsDefinitivos, String[] CIFsProveedor, String formato) {
		return invoicesData(ticket, guidsDefinitivos, CIFsProveedor, formato, 0);
	}

	public DataHandlerBean getInvoicesDataFilter(String ticket, String[] guidsDefinitivos, String[] CIFsProveedor, String formato, int emitidaComo) {
		return invoicesData(ticket, guidsDefinitivos, CIFsProveedor, formato, emitidaComo);
	}

	public InvoiceReceivedBeanSet getInvoicesReceived(String ticket, Date fechaInicioBusqueda, Date fechaFinBusqueda, boolean descargarPendientes) {
		return getInvoicesReceivedFilter(ticket, fechaInicioBusqueda, fechaFinBusqueda, descargarPendientes, WSConstants.EMITIDA_COMO_PAGADOR);
	}

	public InvoiceReceivedBeanSet getInvoicesReceivedFilter(String ticket, Date fechaInicioBusqueda, Date fechaFinBusqueda, boolean descargarPendientes, int emitidaComo) {
		try {
			return receivedSet(byDate(store.session(ticket), emitidaComo, fechaInicioBusqueda, fechaFinBusqueda, 0, descargarPendientes));
		} catch (Fail f) {
			return f.to(new InvoiceReceivedBeanSet());
		}
	}

	public InvoiceReceivedBeanSet getLatestUpdatedInvoices(String ticket, Date fechaInicio) {
		return getLatestUpdatedInvoicesByRol(ticket, fechaInicio, 0);
	}

	public InvoiceReceivedBeanSet getLatestUpdatedInvoicesByRol(String ticket, Date fecha, int rol) {
		try {
			Date from = Store.day(fecha);
			List<Invoice> list = new ArrayList<Invoice>();
			for (Invoice i : store.visible(store.session(ticket), rol))
				if (from == null || !i.lastUpdate.before(from))
					list.add(i);
			return receivedSet(list);
		} catch (Fail f) {
			return f.to(new InvoiceReceivedBeanSet());
		}
	}

	public InvoiceDataBeanSet getReceivedInvoices(String ticket, Date fechaInicio, Date fechaFin, int estado, String formatoDescarga, boolean descargar) {
		return byDateSet(ticket, 2, fechaInicio, fechaFin, estado, formatoDescarga, descargar, false);
	}

	public InvoiceDataBeanSet getSentInvoices(String ticket, Date fechaInicio, Date fechaFin, int estado, String formatoDescarga, boolean descargar) {
		return byDateSet(ticket, 1, fechaInicio, fechaFin, estado, formatoDescarga, descargar, false);
	}

	public InvoiceDataBeanSet getReceivedInvoicesBase64(String ticket, Date fechaInicio, Date fechaFin, int estado, String formatoDescarga, boolean descargar) {
		return byDateSet(ticket, 2, fechaInicio, fechaFin, estado, formatoDescarga, descargar, true);
	}

	public InvoiceDataBeanSet getSentInvoicesBase64(String ticket, Date fechaInicio, Date fechaFin, int estado, String formatoDescarga, boolean descargar) {
		return byDateSet(ticket, 1, fechaInicio, fechaFin, estado, formatoDescarga, descargar, true);
	}

	public InvoiceDataBeanSet getInvoices(String ticket, String downloadFormat, String typeId, String[] ids, boolean onlyNew, String sellerCIF) {
		return invoices(ticket, downloadFormat, typeId, ids, onlyNew, sellerCIF, false);
	}

	public InvoiceDataBeanSet getInvoicesBase64(String ticket, String downloadFormat, String typeId, String[] ids, boolean onlyNew, String sellerCIF) {
		return invoices(ticket, downloadFormat, typeId, ids, onlyNew, sellerCIF, true);
	}

	// ---- states

	public InvoiceStatusBeanSet getInvoicesStatus(String ticket, String[] guidsDefinitivos, String[] CIFsProveedor) {
		return statusSet(ticket, guidsDefinitivos, CIFsProveedor, null);
	}

	public InvoiceStatusBeanSet setInvoicesStatus(String ticket, String[] guidsDefinitivos, String[] CIFsProveedor, int[] estados) {
		return statusSet(ticket, guidsDefinitivos, CIFsProveedor, estados);
	}

	public InvoiceStatusDataBeanSet getInvoicesDataStatus(String ticket, String typeId, String[] ids, String sellerCIF) {
		return changeStates(ticket, 0, null, typeId, ids, sellerCIF);
	}

	public InvoiceStatusDataBeanSet setInvoicesDataStatus(String ticket, int statusCode, String typeId, String[] ids, String sellerCIF) {
		return changeStates(ticket, statusCode, null, typeId, ids, sellerCIF);
	}

	public InvoiceStatusDataBeanSet rejectInvoices(String ticket, String reasonReject, String typeId, String[] ids, String sellerCIF) {
		return changeStates(ticket, 0, text(reasonReject), typeId, ids, sellerCIF);
	}

	// ---- attachments

	public AttachmentFileBeanSet listAttachments(String ticket, String GUID, String CIFUsuarioConectado) {
		return attachments(ticket, 0, GUID, CIFUsuarioConectado);
	}

	public AddAttachmentBean addAttachmentBase64(String ticket, String guidDefinitivo, String ficheroEntrada, String descripcion, String nombreFichero, String CIFProveedor) {
		AddAttachmentBean b = new AddAttachmentBean();
		try {
			Invoice i = store.find(store.session(ticket), 1, guidDefinitivo, CIFProveedor);
			if (String.valueOf(WSConstants.ESTADO_EN_CUSTODIA).equals(i.codigoEstado))
				throw new Fail("025");
			if (ficheroEntrada == null)
				throw new Fail("011");
			Attachment a = new Attachment();
			a.nombre = nombreFichero;
			a.descripcion = descripcion;
			a.content = decode(ficheroEntrada);
			b.setIdAdjunto(store.addAttachment(i, a).id);
			return b;
		} catch (Fail f) {
			return f.to(b);
		}
	}

	public RemoveAttachmentBean removeAttachment(String ticket, String GUID, Long idAdjunto, String CIFUsuarioConectado) {
		try {
			Invoice i = store.find(store.session(ticket), 1, GUID, CIFUsuarioConectado);
			if (String.valueOf(WSConstants.ESTADO_EN_CUSTODIA).equals(i.codigoEstado))
				throw new Fail("026");
			synchronized (store) {
				i.attachments.remove(attachment(i, idAdjunto));
			}
			return new RemoveAttachmentBean();
		} catch (Fail f) {
			return f.to(new RemoveAttachmentBean());
		}
	}

	public DataHandlerBean downloadAttachment(String ticket, String guidDefinitivo, Long idAdjunto, String CIFProveedor) {
		return attachmentData(ticket, 0, guidDefinitivo, idAdjunto, CIFProveedor);
	}

	// ---- metadata and comments

	public IdInvoiceBeanSet setMetaData(String ticket, String nameData, String valueData, String typeId, String[] ids, String sellerCIF) {
		return metaData(ticket, nameData, text(valueData), typeId, ids, sellerCIF);
	}

	public IdInvoiceBeanSet removeMetaData(String ticket, String nameData, String typeId, String[] ids, String sellerCIF) {
		return metaData(ticket, nameData, null, typeId, ids, sellerCIF);
	}

	/** The named metadata of each invoice, or all of it when no name is given. */
	public MetaDataBeanSet getMetaData(String ticket, String nameData, String typeId, String[] ids, String sellerCIF) {
		MetaDataBeanSet set = new MetaDataBeanSet();
		try {
			String cif = store.session(ticket);
			List<MetaDataBean> beans = new ArrayList<MetaDataBean>();
			for (String id : list(ids)) {
				MetaDataBean b = new MetaDataBean();
				b.setId(id);
				try {
					Invoice i = store.find(cif, typeId, id, sellerCIF);
					synchronized (store) {
						for (Map.Entry<String, String> e : i.metaData.entrySet())
							if (nameData == null || nameData.length() == 0 || nameData.equals(e.getKey())) {
								MetaDataBean m = new MetaDataBean();
								m.setId(id);
								m.setMetadataName(e.getKey());
								m.setMetadataValue(e.getValue());
								beans.add(m);
							}
					}
				} catch (Fail f) {
					beans.add(f.to(b));
				}
			}
			set.setMetaDataBeans(beans.toArray(new MetaDataBean[0]));
			return set;
		} catch (Fail f) {
			return f.to(set);
		}
	}

	public CommentsBeanSet getComments(String ticket, String GUID, String cif) {
		return comments(ticket, 0, GUID, cif, null, null);
	}

	public CommentsBeanSet setComments(String ticket, String GUID, String cif, String titulo, String comentario) {
		return comments(ticket, 0, GUID, cif, text(titulo), text(comentario));
	}

	// ---- reimbursable expenses (each invoice received by the session, id = guid) and fixed assets

	public ReimbursableExpenseBeanSet getReimbursableExpenseReceived(String ticket, Date initDate, Date endDate, int statusCode, boolean onlyNew) {
		ReimbursableExpenseBeanSet set = new ReimbursableExpenseBeanSet();
		try {
			List<ReimbursableExpenseBean> beans = new ArrayList<ReimbursableExpenseBean>();
			for (Invoice i : byDate(store.session(ticket), 2, initDate, endDate, statusCode, onlyNew)) {
				ReimbursableExpenseBean b = data(new ReimbursableExpenseBean(), i);
				b.setReimbursableExpenseId(i.guid);
				beans.add(b);
			}
			set.setReimbursableExpenseBean(beans.toArray(new ReimbursableExpenseBean[0]));
			return set;
		} catch (Fail f) {
			return f.to(set);
		}
	}

	public ReimbursableExpenseDataBeanSet getReimbursableExpenseData(String ticket, String[] reimbursableExpenseId, String[] sellerId, String format) {
		ReimbursableExpenseDataBeanSet set = new ReimbursableExpenseDataBeanSet();
		try {
			String cif = store.session(ticket);
			ReimbursableExpenseDataBean[] beans = new ReimbursableExpenseDataBean[list(reimbursableExpenseId).length];
			for (int n = 0; n < beans.length; n++) {
				beans[n] = new ReimbursableExpenseDataBean();
				try {
					List<Invoice> one = new ArrayList<Invoice>();
					one.add(store.find(cif, 2, reimbursableExpenseId[n], sellerId != null && n < sellerId.length ? sellerId[n] : null));
					beans[n].setDataHandler(handler(store.download(cif, one, format), "facturas.zip"));
				} catch (Fail f) {
					f.to(beans[n]);
				}
			}
			set.setReimbursableExpenseDataBean(beans);
			set.setAllDownload(true);
			return set;
		} catch (Fail f) {
			return f.to(set);
		}
	}

	public ReimbursableExpenseStatusBeanSet getReimbursableExpenseStatus(String ticket, String[] ids, String[] sellersId) {
		return expenseStatus(ticket, ids, sellersId, 0);
	}

	public ReimbursableExpenseStatusBeanSet setReimbursableExpenseStatus(String ticket, String[] ids, String[] sellersId, int statusId) {
		return expenseStatus(ticket, ids, sellersId, statusId);
	}

	public AttachmentFileBeanSet listReimbursableExpenseAttachments(String ticket, String id) {
		return attachments(ticket, 2, id, null);
	}

	public DataHandlerBean downloadReimbursableExpenseAttachment(String ticket, String guidReimbursableExpense, Long idAdjunto) {
		return attachmentData(ticket, 2, guidReimbursableExpense, idAdjunto, null);
	}

	public CommentsBeanSet setReimbursableExpenseComments(String ticket, String reimbursableExpenseId, String sellerId, String titulo, String comentario) {
		return comments(ticket, 2, reimbursableExpenseId, sellerId, text(titulo), text(comentario));
	}

	public FixedAssetAttachmentDataBean getFixedAssetAttachment(String ticket, String invoiceId, String sellerId) {
		return fixedAsset(ticket, 0, invoiceId, sellerId);
	}

	public FixedAssetAttachmentDataBean getReimbursableFixedAssetAttachment(String ticket, String reimbursableExpenseId, String sellerId) {
		return fixedAsset(ticket, 2, reimbursableExpenseId, sellerId);
	}
}
