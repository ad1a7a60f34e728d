package Utils.table;

/**
 * Ordenador de tablas. BotonesWindow only declares a field of it and nothing calls it yet.
 */
public class TableSorter
{
}
